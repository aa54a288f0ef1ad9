// Stand-in for Google Play Billing (not served): the library's internal logging helper.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {}

    /** Logs a warning under the given tag. */
    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }
}
