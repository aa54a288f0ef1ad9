// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

public class d4_2$c {
    /** Hands the value to the listener. */
    public static void b(d4_2 self, String value, d4_2.d listener) {
        if (listener != null) listener.a(value);
    }
}
