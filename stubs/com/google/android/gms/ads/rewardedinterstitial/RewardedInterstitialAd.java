// Stand-in for the Google Mobile Ads SDK (not served): plain stand-in, no network.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankAds;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class RewardedInterstitialAd extends FullScreenAd {
    /**
     * Always loads, ignoring ad unit and request, while the real SDK fetches an ad and can fail.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        RewardedInterstitialAd ad = new RewardedInterstitialAd() {};
        BlankAds.post(() -> callback.onAdLoaded(ad));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showWith(() -> listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD));
    }
}
