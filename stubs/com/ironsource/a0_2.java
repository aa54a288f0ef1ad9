// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

public interface a0_2 {
    x_2 a(y_2 input);
}
