/*
 * Runs as a Kotlin coroutine body that shows a preloaded interstitial ad on the splash activity.
 * create copies the captured activity, ad unit id, flag and ad into a new instance. invoke runs
 * that instance's invokeSuspend with Unit. invokeSuspend checks the activity state, installs
 * callbacks through AdManager and then shows the ad.
 */
package app.splash;

import best.analytics.remote.roku_tv.AdCallback;
import best.analytics.remote.roku_tv.ApplicationViewModel;
import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity;

import kotlin.coroutines.Continuation;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.remote.AdManager;

public final class SplashAdShower extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashPageActivity activity;
    public final String adUnitId;
    public final boolean checkVisible;
    public final InterstitialAd interstitialAd;

    public SplashAdShower(SplashPageActivity activity, boolean checkVisible, String adUnitId, InterstitialAd interstitialAd, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.checkVisible = checkVisible;
        this.adUnitId = adUnitId;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashAdShower(this.activity, this.checkVisible, this.adUnitId, this.interstitialAd, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Ignores the result of invokeSuspend and returns Unit, because the body completes without
        // suspending.
        SplashAdShower splashAdShower = (SplashAdShower) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        splashAdShower.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any ad state is
        // touched.
        ResultKt.throwOnFailure(obj);
        // Does nothing while a GDPR prompt is shown or loading, or when the activity is not
        // visible, so the ad never covers consent handling.
        if (this.activity.isShowGdpr.get() || this.activity.loadingGDPR.get() || !this.activity.isActivityVisible()) {
            return Unit.INSTANCE;
        }
        // The flag is raised before the callbacks and show calls, so code reading showAd sees the
        // ad as pending from this point on.
        this.activity.showAd.set(true);
        AdManager adManager = AdManager.INSTANCE;
        ApplicationViewModel applicationViewModel = this.activity.getApplicationViewModel();
        String str = this.adUnitId;
        SplashPageActivity splashPageActivity = this.activity;
        InterstitialAd interstitialAd = this.interstitialAd;
        // The callbacks are attached before show so the ad's events reach the AdCallback, which is
        // built with the activity, the ad unit id and code 2.
        adManager.setupInterstitialCallbacks(str, interstitialAd, applicationViewModel, new AdCallback(splashPageActivity, str, 2));
        this.activity.showAd.set(true);
        this.interstitialAd.show(this.activity);
        return Unit.INSTANCE;
    }
}
