// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

public class bp {
    /** Callback of an SDK request; the stand-in makes no requests, so nothing is waiting for it. */
    public static void b(Object ref, String value) {}
}
