// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

public class Q7 {
    public static void y(Q7 self, boolean flag) {}
}
