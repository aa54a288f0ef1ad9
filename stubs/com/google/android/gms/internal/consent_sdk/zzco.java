// Stand-in for the UMP consent SDK internals (not served): the names the app calls directly.
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class zzco {
    private zzco() {}

    /** Checks that the caller is on the main thread. */
    public static void zza() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
