// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import java.util.Map;

public class eb_2 {
    public static void c(String value, Map map, jb_2 target) {}
}
