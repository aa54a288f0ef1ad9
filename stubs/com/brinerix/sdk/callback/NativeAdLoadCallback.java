// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.callback;

import com.brinerix.sdk.internal.LoadCallbackHolder;
import org.wgt.ads.core.manager.nativead.BeesNativeAd;

public abstract class NativeAdLoadCallback extends LoadCallbackHolder {
    public abstract void onAdLoaded(BeesNativeAd ad);

    @Override
    public final void onAdLoaded(Object ad) {
        onAdLoaded((BeesNativeAd) ad);
    }
}
