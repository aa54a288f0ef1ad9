// Stand-in for the Google Mobile Ads SDK (not served): plain stand-in, no network.
// Shared by the stand-in ad classes: callbacks run on the main thread, as the SDK delivers them.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class BlankAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BlankAds() {}

    public static void post(Runnable r) { MAIN.post(r); }

    public static ResponseInfo responseInfo() { return new ResponseInfo(); }

    public static AdValue paidValue() { return AdValue.blank(); }

    /** What showing a full-screen ad reports: shown, impression, paid, the reward if any, dismissed. */
    public static void show(FullScreenContentCallback callback, OnPaidEventListener paid, Runnable reward) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paid != null) paid.onPaidEvent(AdValue.blank());
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
