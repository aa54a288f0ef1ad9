// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

public class d4_2 {
    public interface d {
        void a(String value);
    }
}
