/*
 * A Runnable that holds a zzc and an Activity and, when run, passes both to one of zzc's static
 * methods, chosen by mode.
 */
package app.ads.callback;

import android.app.Activity;

import com.brinerix.sdk.internal.zzc;

public final class InterstitialAdTask implements Runnable {
    public final int mode;
    public final zzc interstitialAd;
    public final Activity activity;

    public InterstitialAdTask(zzc interstitialAd, Activity activity, int mode) {
        this.mode = mode;
        this.interstitialAd = interstitialAd;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 selects c; every other value, negatives included, selects b.
        switch (this.mode) {
            case 0:
                zzc.c(this.interstitialAd, this.activity);
                break;
            default:
                zzc.b(this.interstitialAd, this.activity);
                break;
        }
    }
}
