// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

/** Obfuscated SDK step; the stand-in has no ad state, so a step yields an empty result. */
public class hg {
    public static x_2 i(hg self, y_2 input) {
        return new x_2();
    }
}
