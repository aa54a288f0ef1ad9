/*
 * Coroutine body that asks the activity to cache an interstitial for one ad unit id. Launching it
 * defers that call to the coroutine's dispatcher instead of making it inline.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class CacheInterstitialTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity activity;
    public final String adUnitId;

    public CacheInterstitialTask(RemoteActivity remoteActivity, String adUnitId, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.adUnitId = adUnitId;
    }

    /**
     * Builds a fresh copy with the same activity and id, bound to the given continuation. The
     * first argument is ignored because the body needs nothing from the scope.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoteActivity remoteActivity = this.activity;
        String adUnitId = this.adUnitId;
        return new CacheInterstitialTask(remoteActivity, adUnitId, continuation);
    }

    /**
     * Casts its arguments, so a scope that is not a CoroutineScope throws ClassCastException. It
     * runs the new copy's body at once and returns Unit regardless of what the body returns.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheInterstitialTask task = (CacheInterstitialTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failed Result, so the cache call runs only
        // on a successful resume.
        ResultKt.throwOnFailure(result);
        this.activity.cacheLoadInterstitialAd(this.adUnitId);
        return Unit.INSTANCE;
    }
}
