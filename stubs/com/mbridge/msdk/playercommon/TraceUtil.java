// Stand-in for the Mintegral SDK (not served): plain stand-in, no network.
package com.mbridge.msdk.playercommon;

import android.os.Trace;

public final class TraceUtil {
    private TraceUtil() {}

    /** Marks a trace point for the given owner. */
    public static void mark(Object owner) {
        Trace.beginSection(String.valueOf(owner == null ? null : owner.getClass().getSimpleName()));
        Trace.endSection();
    }
}
