// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

public interface a6_2 {
    y5_2 a(boolean flag);
}
