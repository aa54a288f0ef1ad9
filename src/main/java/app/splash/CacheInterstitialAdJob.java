/*
 * Coroutine body that, once launched in a scope, asks the splash activity to cache an interstitial
 * ad for the stored ad unit id and finishes with Unit. It runs straight through without
 * suspending, and a failed resume result is rethrown before the activity is touched.
 */
package app.splash;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class CacheInterstitialAdJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashPageActivity activity;
    public final String adUnitId;

    public CacheInterstitialAdJob(SplashPageActivity splashPageActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = splashPageActivity;
        this.adUnitId = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Both captured fields are copied into a fresh instance bound to the new completion;
        // invoke then runs that instance at once with Unit.
        return new CacheInterstitialAdJob(this.activity, this.adUnitId, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CacheInterstitialAdJob) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.activity.cacheLoadInterstitialAd(this.adUnitId);
        return Unit.INSTANCE;
    }
}
