/*
 * Reacts to a guide dialog's result by starting an interstitial load when the result is false.
 */
package ads.helpers;

import androidx.lifecycle.LifecycleOwnerKt;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import callback.GuideCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class InterstitialDismissCallback implements GuideCallback {
    public final RemoteActivity activity;
    public final String adUnitId;

    public InterstitialDismissCallback(RemoteActivity remoteActivity, String adUnitId) {
        this.activity = remoteActivity;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onResult(boolean result) {
        // A true result does nothing.
        if (result) {
            return;
        }
        // The load runs on the main dispatcher in the activity's lifecycle scope, so it is
        // cancelled if that lifecycle ends first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadInterstitialTask(activity, this.adUnitId, null));
    }
}
