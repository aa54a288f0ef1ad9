// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.callback;

import com.brinerix.sdk.internal.LoadCallbackHolder;
import com.brinerix.sdk.ads.BeesRewardedAd;

public abstract class RewardedAdLoadCallback extends LoadCallbackHolder {
    public abstract void onAdLoaded(BeesRewardedAd ad);

    @Override
    public final void onAdLoaded(Object ad) {
        onAdLoaded((BeesRewardedAd) ad);
    }
}
