// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.callback;

import com.brinerix.sdk.internal.LoadCallbackHolder;
import com.brinerix.sdk.ads.BeesRewardedInterstitialAd;

public abstract class RewardedInterstitialAdLoadCallback extends LoadCallbackHolder {
    public abstract void onAdLoaded(BeesRewardedInterstitialAd ad);

    @Override
    public final void onAdLoaded(Object ad) {
        onAdLoaded((BeesRewardedInterstitialAd) ad);
    }
}
