/*
 * Handles interstitial load and dismissal events. On load it registers a FullScreenAdCallback with
 * the AdManager, then launches a coroutine that shows the ad. On dismissal it clears the
 * activity's full-screen flag and reports FALSE. The type fixed at construction is passed through
 * to FullScreenAdCallback and picks which show job runs.
 */
package ads.helpers;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.InterstitialAdCallback;

import app.remote.AdManager;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class InterstitialLoadCallback implements InterstitialAdCallback {
    /**
     * 0 selects ShowInterstitialJob; any other value selects InterstitialShowJob.
     */
    public final int type;
    public final String adUnitId;
    public final RemoteActivity activity;
    public final Function1 callback;

    public InterstitialLoadCallback(int type, RemoteActivity remoteActivity, String adUnitId, Function1 callback) {
        this.type = type;
        this.adUnitId = adUnitId;
        this.activity = remoteActivity;
        this.callback = callback;
    }

    @Override
    public final void onInterstitialDismissed() {
        // Both branches behave the same: clear the flag, then invoke the callback with FALSE.
        int type = this.type;
        Function1 callback = this.callback;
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
        Function1 callback = this.callback;
        switch (type) {
            case 0:
                // Callbacks are registered before the show job is launched, so the
                // FullScreenAdCallback is already attached when the ad goes on screen.
                AdManager.INSTANCE.setupInterstitialCallbacks(adUnitId, interstitialAd, remoteActivity.getApplicationViewModel(), new FullScreenAdCallback(0, remoteActivity, adUnitId, callback));
                // Launched in the activity's lifecycle scope, so it is cancelled if that lifecycle
                // has ended.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(remoteActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowInterstitialJob(interstitialAd, remoteActivity, null));
                return;
            default:
                AdManager.INSTANCE.setupInterstitialCallbacks(adUnitId, interstitialAd, remoteActivity.getApplicationViewModel(), new FullScreenAdCallback(1, remoteActivity, adUnitId, callback));
                // Same order as type 0; InterstitialShowJob also receives a true flag and the ad.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(remoteActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InterstitialShowJob(true, remoteActivity, interstitialAd, null));
                return;
        }
    }
}
