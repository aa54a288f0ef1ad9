/*
 * Ad event listener that keeps the splash activity's full-screen and showAd state in step with an
 * ad's lifecycle. It ends ad loading on a click only when the capping flag is off. On every mute
 * change it launches a loader job in the activity's lifecycle scope.
 */
package app.splash;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.AdListener2;

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashFullScreenCallback implements AdListener2 {
    public final SplashPageActivity activity;
    public final boolean counterInterstitialFullScreenCapping;

    public SplashFullScreenCallback(SplashPageActivity splashPageActivity, boolean z) {
        this.activity = splashPageActivity;
        this.counterInterstitialFullScreenCapping = z;
    }

    @Override
    public void onAdClicked() {
        this.activity.setAdShowedFullScreenContent(false);
        this.activity.showAd.set(false);
        // With capping on, a click leaves the loading phase running; with it off, the activity
        // ends it at once.
        if (!this.counterInterstitialFullScreenCapping) {
            this.activity.adLoadEnd();
        }
    }

    @Override
    public void onAdImpression() {
        this.activity.setAdShowedFullScreenContent(true);
    }

    @Override
    public void onMuteChanged(boolean z) {
        this.activity.setAdShowedFullScreenContent(z);
        // false counts as the ad going away: showAd is cleared, the interstitial closed and
        // loading ended, and the loader job below still starts.
        if (!z) {
            this.activity.showAd.set(false);
            this.activity.closeInterstitialAd();
            this.activity.adLoadEnd();
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new OpenAdLoader(z, this.activity, "roku_int_open_app").execute(cont));
    }
}
