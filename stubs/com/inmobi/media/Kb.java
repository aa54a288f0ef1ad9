// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;

public class Kb {
    public static void a(w0_2 w, Kb self, InMobiAdRequestStatus status) {}
}
