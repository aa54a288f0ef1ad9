// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads;

import com.vungle.ads.internal.protos.g_2;

public class s_2 {
    /** Reports an SDK error event; the stand-in has no server to report to. */
    public static void a(g_2 reason, String placementId, String creativeId, String eventId, String message) {}
}
