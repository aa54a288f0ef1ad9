/*
 * Listener for the splash activity's interstitial and consent events. A loaded interstitial is
 * stored on the activity, loadingAd is cleared and a show job is launched in the lifecycle scope.
 * A dismissal launches a delay job only while gotoHomeJob is active. A consent result either
 * clears both consent flags and loads the cached open ad, or raises isShowGdpr and opens the
 * dialog.
 */
package app.splash;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.InterstitialAdCallback;

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashInterstitialListener implements InterstitialAdCallback {
    public final SplashPageActivity activity;

    public SplashInterstitialListener(SplashPageActivity splashPageActivity) {
        this.activity = splashPageActivity;
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        // Stored on the activity before the flag is cleared; the show job also receives the same
        // ad directly.
        this.activity.openIntAdView = interstitialAd;
        this.activity.loadingAd.set(false);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new OpenAdShower(this.activity, true, "roku_int_open_app", interstitialAd).execute(cont));
    }

    @Override
    public void onInterstitialDismissed() {
        Job autoLoadAdJob = this.activity.gotoHomeJob;
        if (autoLoadAdJob != null && autoLoadAdJob.isActive()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new OpenAdDelay(this.activity).execute(cont));
        }
    }

    public void onConsentResult(boolean z) {
        if (!z) {
            this.activity.loadingGDPR.set(false);
            this.activity.isShowGdpr.set(false);
            SplashPageActivity splashPageActivity = this.activity;
            Job autoLoadAdJob = splashPageActivity.gotoHomeJob;
            // true only while the home job exists and is active; false if it is null or already
            // done.
            splashPageActivity.loadOpenAdByCache(autoLoadAdJob != null && autoLoadAdJob.isActive());
            return;
        }
        this.activity.loadingGDPR.set(false);
        this.activity.isShowGdpr.set(true);
        // isShowGdpr is raised before the dialog is requested, so the app-open ad coroutine and
        // the home fallback both hold back while it is up.
        this.activity.getGDPRDialog();
    }

    /** The consent info update failed: the splash goes on without a consent form. */
    public void consentGatheringComplete(com.google.android.ump.FormError formError) {
        onConsentResult(false);
    }
}
