/*
 * A Runnable that holds a zze and an Activity and, when run, passes both to one of zze's static
 * methods, chosen by mode.
 */
package app.ads.callback;

import android.app.Activity;

import com.brinerix.sdk.internal.zze;

public final class RewardedAdTask implements Runnable {
    public final int mode;
    public final zze rewardedAd;
    public final Activity activity;

    public RewardedAdTask(zze rewardedAd, Activity activity, int mode) {
        this.mode = mode;
        this.rewardedAd = rewardedAd;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 selects c; every other value, negatives included, selects b.
        switch (this.mode) {
            case 0:
                zze.c(this.rewardedAd, this.activity);
                break;
            default:
                zze.b(this.rewardedAd, this.activity);
                break;
        }
    }
}
