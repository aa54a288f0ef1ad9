/*
 * Coroutine body that shows a preloaded app-open ad over the splash activity unless the consent
 * dialog flag is raised. It sets the activity's shared showAd flag before showing, and the home
 * fallback coroutine checks that flag before loading the cached open ad.
 */
package app.splash;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity;

import kotlin.coroutines.Continuation;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ShowAppOpenAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashPageActivity activity;
    public final AppOpenAd ad;

    public ShowAppOpenAdCoroutine(SplashPageActivity splashPageActivity, AppOpenAd appOpenAd, Continuation continuation) {
        super(2, continuation);
        this.activity = splashPageActivity;
        this.ad = appOpenAd;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowAppOpenAdCoroutine(this.activity, this.ad, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowAppOpenAdCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The app-open ad is only shown while no GDPR dialog is up.
        if (!this.activity.isShowGdpr.get()) {
            // The flag is set even when the ad is null, so a missing ad still stops the home
            // fallback from loading the cached open ad.
            this.activity.showAd.set(true);
            AppOpenAd appOpenAd = this.ad;
            // Nothing is shown for a null ad, and no error is raised.
            if (appOpenAd != null) {
                appOpenAd.show(this.activity);
            }
        }
        return Unit.INSTANCE;
    }
}
