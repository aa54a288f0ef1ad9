// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.internal;

import com.brinerix.sdk.listener.BeesNativeAdListener;
import org.wgt.ads.core.manager.nativead.NativeAdsManager;

/** Base of the native ad loader, with the SDK's accessors to its state. */
public abstract class zzd {
    public static BeesNativeAdListener zzc(zzd loader) {
        return (BeesNativeAdListener) Accessors.get(loader, "adListener");
    }

    public static NativeAdsManager zzb(zzd loader) {
        return (NativeAdsManager) Accessors.get(loader, "adsManager");
    }

    public static LoadCallbackHolder zza(zzd loader) {
        return (LoadCallbackHolder) Accessors.get(loader, "loadCallback");
    }

    public static void zza(zzd loader, zza callback) {
        Accessors.set(loader, "loadCallback", callback);
    }
}
