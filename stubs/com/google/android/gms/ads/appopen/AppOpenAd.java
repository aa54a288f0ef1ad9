// Stand-in for the Google Mobile Ads SDK (not served): plain stand-in, no network.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankAds;
import com.google.android.gms.ads.FullScreenAd;

public abstract class AppOpenAd extends FullScreenAd {
    /**
     * Always succeeds, whereas the SDK may call onAdFailedToLoad instead.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AppOpenAd ad = new AppOpenAd() {};
        BlankAds.post(() -> callback.onAdLoaded(ad));
    }

    public void show(Activity activity) { showWith(null); }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
