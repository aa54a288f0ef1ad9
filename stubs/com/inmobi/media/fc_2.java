// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public class fc_2 {
    public static void b(h_2 h, AdConfig config, gc_2 gc, A4 a4) {}
}
