// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource.mediationsdk;

public class p_2 {
    public interface c_2 {
        void a(String value);
    }
}
