/*
 * Listener for a shown full-screen interstitial that keeps the activity's full-screen flag in step
 * with ad events. The type chosen at construction selects only which coroutine onMuteChanged
 * launches afterwards; the other two events behave the same for every type.
 */
package ads.helpers;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.AdListener2;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FullScreenAdCallback implements AdListener2 {

    /**
     * 0 selects ShowInterstitialFlow in onMuteChanged; any other value selects ActivityAdLoader.
     */
    public final int type;

    public final RemoteActivity activity;
    public final Function1 callback;

    public final String adUnitId;

    public FullScreenAdCallback(int type, RemoteActivity remoteActivity, String adUnitId, Function1 callback) {
        this.type = type;
        this.activity = remoteActivity;
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdClicked() {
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
    public final void onAdImpression() {
        int type = this.type;
        RemoteActivity remoteActivity = this.activity;
        switch (type) {
            case 0:
                remoteActivity.setAdShowedFullScreenContent(true);
                return;
            default:
                remoteActivity.setAdShowedFullScreenContent(true);
                return;
        }
    }

    @Override
    public final void onMuteChanged(boolean showed) {
        int type = this.type;

        RemoteActivity remoteActivity = this.activity;
        switch (type) {
            case 0:
                // The flag takes the value passed in. A false value also closes the interstitial
                // before the follow-up coroutine starts.
                remoteActivity.setAdShowedFullScreenContent(showed);
                if (!showed) {
                    remoteActivity.closeInterstitialAd();
                }

                // The follow-up receives the same showed value and callback. Because it runs in
                // the activity's lifecycle scope, it is cancelled when that lifecycle ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(remoteActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowInterstitialFlow(remoteActivity, this.adUnitId, null, this.callback, showed));
                return;
            default:
                remoteActivity.setAdShowedFullScreenContent(showed);
                if (!showed) {
                    remoteActivity.closeInterstitialAd();
                }
                // Same steps as type 0, but the follow-up is ActivityAdLoader instead of
                // ShowInterstitialFlow.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(remoteActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityAdLoader(remoteActivity, this.adUnitId, null, this.callback, showed));
                return;
        }
    }
}
