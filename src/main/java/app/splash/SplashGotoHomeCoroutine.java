/*
 * Coroutine body that logs the splash activity's ad and consent flags. When no ad is showing and
 * no consent dialog is up, it has the activity load its open ad from cache with false.
 */
package app.splash;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.discovery4.AppLog;

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import logging.Logger;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class SplashGotoHomeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashPageActivity activity;

    public SplashGotoHomeCoroutine(SplashPageActivity splashPageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashPageActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SplashGotoHomeCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SplashGotoHomeCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Logger logger = AppLog.logger;
        // The flags are atomics read one by one, so the logged values need not form a single
        // consistent snapshot.
        AppLog.logMessage("jobEnd loadingAd=" + this.activity.loadingAd.get() + " showAd=" + this.activity.showAd.get() + " isShowGdpr=" + this.activity.isShowGdpr.get() + " loadingAd=" + this.activity.loadingAd.get());
        // Nothing is on screen yet, so fall back to the cached open ad.
        if (!this.activity.showAd.get() && !this.activity.isShowGdpr.get()) {
            // The millisecond timestamp lets this entry be lined up with other splash log lines.
            AppLog.logMessage("SplashPage gotoHomeJob roku_android_startapp " + System.currentTimeMillis() + " ");
            // false is passed here, while the consent-result path passes true whenever the home
            // job is still active.
            this.activity.loadOpenAdByCache(false);
        }
        return Unit.INSTANCE;
    }
}
