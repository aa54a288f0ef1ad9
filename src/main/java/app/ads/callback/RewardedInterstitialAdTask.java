/*
 * A Runnable that holds a zzf and an Activity and, when run, passes both to one of zzf's static
 * methods, chosen by mode.
 */
package app.ads.callback;

import android.app.Activity;

import com.brinerix.sdk.internal.zzf;

public final class RewardedInterstitialAdTask implements Runnable {
    public final int mode;
    public final zzf rewardedInterstitialAd;
    public final Activity activity;

    /**
     * Nothing is checked, so the stored ad and activity reach zzf exactly as given.
     */
    public RewardedInterstitialAdTask(zzf rewardedInterstitialAd, Activity activity, int mode) {
        this.mode = mode;
        this.rewardedInterstitialAd = rewardedInterstitialAd;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 selects c; every other value, negatives included, selects b.
        switch (this.mode) {
            case 0:
                zzf.c(this.rewardedInterstitialAd, this.activity);
                break;
            default:
                zzf.b(this.rewardedInterstitialAd, this.activity);
                break;
        }
    }
}
