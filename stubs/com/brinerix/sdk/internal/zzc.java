// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.internal;

import android.app.Activity;
import com.brinerix.sdk.listener.BrineRixListener;

/** Base of the full-screen ad class, with the SDK's accessors to its listener and load callback. */
public abstract class zzc {
    public static BrineRixListener zzb(zzc ad) {
        return (BrineRixListener) Accessors.get(ad, "adListener");
    }

    public static void zza(zzc ad, BrineRixListener listener) {
        Accessors.set(ad, "adListener", listener);
    }

    public static LoadCallbackHolder zza(zzc ad) {
        return (LoadCallbackHolder) Accessors.get(ad, "loadCallback");
    }

    public static void zza(zzc ad, zza callback) {
        Accessors.set(ad, "loadCallback", callback);
    }

    /** Shows the ad (the body of show). */
    public static void c(zzc ad, Activity activity) {
        Accessors.call(ad, "showAd", new Class<?>[] {Activity.class}, activity);
    }

    /** Shows the ad via the main thread (the body of the first show step). */
    public static void b(zzc ad, Activity activity) {
        Accessors.call(ad, "showOnMainThread", new Class<?>[] {Activity.class}, activity);
    }
}
