package app.splash;

import app.coroutine.CoroutineSingletons;
import app.coroutines.internal.SuspendLambda;

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity;

import app.coroutines.Continuation;

import app.functions.CoroutineBody2;

import app.util.CoroutineUtils;

import app.jobs.CoroutineScope;

import app.lang.Unit;

/**
 * Coroutine body that has the splash activity cache an interstitial ad for adUnitId. It behaves
 * the same as CacheInterstitialAdJob.
 */
public final class CacheInterstitialAdTask extends SuspendLambda implements CoroutineBody2 {
    public final SplashPageActivity activity;
    public final String adUnitId;

    public CacheInterstitialAdTask(SplashPageActivity splashPageActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = splashPageActivity;
        this.adUnitId = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CacheInterstitialAdTask(this.activity, this.adUnitId, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A new instance is created for each launch, carrying adUnitId over from this one.
        return ((CacheInterstitialAdTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed starting result is rethrown before any caching starts.
        CoroutineUtils.throwOnFailure(result);
        this.activity.cacheLoadInterstitialAd(this.adUnitId);
        return Unit.INSTANCE;
    }
}
