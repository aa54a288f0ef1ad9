// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.internal;

import android.app.Activity;
import com.brinerix.sdk.listener.BrineRixListener;

/** Base of the full-screen ad class, with the SDK's accessors to its listener and load callback. */
public abstract class zzb {
    public static BrineRixListener zzb(zzb ad) {
        return (BrineRixListener) Accessors.get(ad, "adListener");
    }

    public static void zza(zzb ad, BrineRixListener listener) {
        Accessors.set(ad, "adListener", listener);
    }

    public static LoadCallbackHolder zza(zzb ad) {
        return (LoadCallbackHolder) Accessors.get(ad, "loadCallback");
    }

    public static void zza(zzb ad, zza callback) {
        Accessors.set(ad, "loadCallback", callback);
    }
}
