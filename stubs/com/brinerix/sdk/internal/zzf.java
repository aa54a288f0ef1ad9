// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.internal;

import android.app.Activity;
import com.brinerix.sdk.listener.BeesRewardedListener;

/** Base of the full-screen ad class, with the SDK's accessors to its listener and load callback. */
public abstract class zzf {
    public static BeesRewardedListener zzb(zzf ad) {
        return (BeesRewardedListener) Accessors.get(ad, "adListener");
    }

    public static void zza(zzf ad, BeesRewardedListener listener) {
        Accessors.set(ad, "adListener", listener);
    }

    public static LoadCallbackHolder zza(zzf ad) {
        return (LoadCallbackHolder) Accessors.get(ad, "loadCallback");
    }

    public static void zza(zzf ad, zza callback) {
        Accessors.set(ad, "loadCallback", callback);
    }

    /** Shows the ad (the body of show). */
    public static void c(zzf ad, Activity activity) {
        Accessors.call(ad, "showAd", new Class<?>[] {Activity.class}, activity);
    }

    /** Shows the ad via the main thread (the body of the first show step). */
    public static void b(zzf ad, Activity activity) {
        Accessors.call(ad, "showOnMainThread", new Class<?>[] {Activity.class}, activity);
    }
}
