// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.callback;

import com.brinerix.sdk.internal.LoadCallbackHolder;
import com.brinerix.sdk.ads.BeesAppOpenAd;

public abstract class AppOpenAdLoadCallback extends LoadCallbackHolder {
    public abstract void onAdLoaded(BeesAppOpenAd ad);

    @Override
    public final void onAdLoaded(Object ad) {
        onAdLoaded((BeesAppOpenAd) ad);
    }
}
