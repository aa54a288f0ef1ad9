/*
 * Turns three ad listener events into state changes on one of three activity kinds, chosen by
 * flag: RokuTvMainActivity, any RemoteActivity, or SplashPageActivity. Each event sets the
 * activity's ad-showed-full-screen state. For some flags it then closes the interstitial, ends
 * splash ad loading, or runs the stored callback. The boolean given to onMuteChanged is stored
 * directly as that full-screen state, and a false value triggers the closing steps.
 */
package best.analytics.remote.roku_tv;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.AdListener2;
import best.ldyt.remote.roku_tv.base.RemoteActivity;
import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity;
import kotlin.jvm.functions.Function1;
import app.splash.OpenAdFallbackLoader;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Handles ad lifecycle events with a switch on flag
public final class AdCallback implements AdListener2 {

    /**
     * Flag 0 needs a RokuTvMainActivity with a Function1 callback, and flag 1 any
     * RemoteActivity with a Function1. Other flags need a SplashPageActivity with a String
     * callback, otherwise the casts throw.
     */
    public final int flag;
    public final RemoteActivity activity;
    public final Object callback;

    /**
     * The arguments come in the order activity, callback, flag. No type check happens here, so a
     * mismatch with the flag only fails with ClassCastException when an event arrives.
     */
    public AdCallback(RemoteActivity activity, Object callback, int flag) {
        this.flag = flag;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        Object cb = this.callback;
        RemoteActivity act = this.activity;
        // On a click, flags 0 and 1 pass false to the callback. Flag 0 and the splash case also
        // clear the full-screen state, and the splash case resets showAd and calls adLoadEnd.
        switch (this.flag) {
            case 0:
                ((RokuTvMainActivity) act).setAdShowedFullScreenContent(false);
                ((Function1) cb).invoke(false);
                return;
            case 1:
                ((Function1) cb).invoke(false);
                return;
            default:
                SplashPageActivity splash = (SplashPageActivity) act;
                splash.setAdShowedFullScreenContent(false);
                splash.showAd.set(false);
                splash.adLoadEnd();
        }
    }

    @Override
    public final void onMuteChanged(boolean isMuted) {
        Object cb = this.callback;
        RemoteActivity act = this.activity;
        switch (this.flag) {
            case 0: {
                RokuTvMainActivity main = (RokuTvMainActivity) act;
                main.setAdShowedFullScreenContent(isMuted);
                if (!isMuted) {
                    main.closeInterstitialAd();
                }
                // Runs LoadAdCoroutine in the activity's lifecycle scope for both true and false
                // values, so it is cancelled if that lifecycle ends first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(main), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAdCoroutine(isMuted, (Function1) cb, null));
                return;
            }
            case 1:
                act.setAdShowedFullScreenContent(isMuted);
                // For flag 1, the callback gets true only when the value is false; a true value
                // only updates the state.
                if (!isMuted) {
                    ((Function1) cb).invoke(true);
                }
                return;
            default: {
                SplashPageActivity splash = (SplashPageActivity) act;
                splash.setAdShowedFullScreenContent(isMuted);
                // Closing order for a splash: clear showAd, close the interstitial, then call
                // adLoadEnd.
                if (!isMuted) {
                    splash.showAd.set(false);
                    splash.closeInterstitialAd();
                    splash.adLoadEnd();
                }
                // The String callback and the current value go to OpenAdFallbackLoader, which runs
                // in the splash lifecycle scope on every call, whether the value is true or false.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splash), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, cont) -> new OpenAdFallbackLoader(isMuted, splash, (String) cb).execute((kotlin.coroutines.Continuation) cont));
            }
        }
    }

    /**
     * An impression sets the full-screen state to true for every flag, and no callback runs.
     */
    @Override
    public final void onAdImpression() {
        RemoteActivity act = this.activity;
        switch (this.flag) {
            case 0:
                ((RokuTvMainActivity) act).setAdShowedFullScreenContent(true);
                return;
            case 1:
                act.setAdShowedFullScreenContent(true);
                return;
            default:
                ((SplashPageActivity) act).setAdShowedFullScreenContent(true);
        }
    }
}
