/*
 * Coroutine body that first reports TRUE to a caller's callback and then asks the activity to
 * cache an interstitial for the given ad unit id. The callback, activity and id are captured at
 * construction and copied into each new instance.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class CacheNextInterstitialTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final RemoteActivity activity;
    public final String adUnitId;

    public CacheNextInterstitialTask(Function1 callback, RemoteActivity remoteActivity, String adUnitId, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.activity = remoteActivity;
        this.adUnitId = adUnitId;
    }

    /**
     * Copies all three captured values into a new instance tied to the supplied continuation. The
     * value argument is not used.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function1 callback = this.callback;
        RemoteActivity remoteActivity = this.activity;
        String adUnitId = this.adUnitId;
        return new CacheNextInterstitialTask(callback, remoteActivity, adUnitId, continuation);
    }

    /**
     * Runs the copy's body synchronously and returns Unit. A wrongly typed scope or continuation
     * fails at the cast.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheNextInterstitialTask task = (CacheNextInterstitialTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        // The callback hears TRUE before caching starts, so the caller is told even if
        // cacheLoadInterstitialAd later throws.
        this.callback.invoke(Boolean.TRUE);
        this.activity.cacheLoadInterstitialAd(this.adUnitId);
        return Unit.INSTANCE;
    }
}
