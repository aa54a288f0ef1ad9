// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

public class i5_2 {
    public static y5_2 b(i5_2 self, boolean flag) {
        return new y5_2();
    }
}
