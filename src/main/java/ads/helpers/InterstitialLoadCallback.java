package ads.helpers;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.InterstitialAdCallback;

import app.remote.AdManager;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import lb.l_2;

import v6.q_2;

/**
 * Handles interstitial load results for an activity. Type 0 and other types differ only in which
 * show job runs.
 */
public final class InterstitialLoadCallback implements InterstitialAdCallback {
    public final int type;
    public final String adUnitId;
    public final RemoteActivity activity;
    public final l_2 callback;

    public InterstitialLoadCallback(int type, RemoteActivity remoteActivity, String adUnitId, l_2 callback) {
        this.type = type;
        this.adUnitId = adUnitId;
        this.activity = remoteActivity;
        this.callback = callback;
    }

    @Override
    public final void onInterstitialDismissed() {
        int type = this.type;
        l_2 callback = this.callback;
        RemoteActivity remoteActivity = this.activity;
        switch (type) {
            case 0:
                remoteActivity.setAdShowedFullScreenContent(false);
                callback.invoke(Boolean.FALSE);
                return;
            default:
                remoteActivity.setAdShowedFullScreenContent(false);
                callback.invoke(Boolean.FALSE);
                return;
        }
    }

    @Override
    public final void onInterstitialLoaded(InterstitialAd interstitialAd) {
        int type = this.type;
        RemoteActivity remoteActivity = this.activity;
        String adUnitId = this.adUnitId;
        l_2 callback = this.callback;
        switch (type) {
            case 0:
                // Callbacks are attached before the show job is launched, so events raised while
                // showing reach FullScreenAdCallback with the same type.
                AdManager.INSTANCE.setupInterstitialCallbacks(adUnitId, interstitialAd, remoteActivity.getApplicationViewModel(), new FullScreenAdCallback(0, remoteActivity, adUnitId, callback));
                q_2.Y(LifecycleOwnerKt.getLifecycleScope(remoteActivity), null, 0, new ShowInterstitialJob(interstitialAd, remoteActivity, null), 3);
                return;
            default:
                AdManager.INSTANCE.setupInterstitialCallbacks(adUnitId, interstitialAd, remoteActivity.getApplicationViewModel(), new FullScreenAdCallback(1, remoteActivity, adUnitId, callback));
                // Other types use InterstitialShowJob with true in place of ShowInterstitialJob.
                q_2.Y(LifecycleOwnerKt.getLifecycleScope(remoteActivity), null, 0, new InterstitialShowJob(true, remoteActivity, interstitialAd, null), 3);
                return;
        }
    }
}
