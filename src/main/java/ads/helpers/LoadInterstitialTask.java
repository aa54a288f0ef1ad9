/*
 * Coroutine body that requests an interstitial load from the activity, gated on the captured ad
 * unit id being non-empty.
 */
package ads.helpers;

import best.analytics.remote.roku_tv.ConfigCallback;
import best.ldyt.remote.roku_tv.base.RemoteActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class LoadInterstitialTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final RemoteActivity activity;

    public LoadInterstitialTask(RemoteActivity remoteActivity, String adUnitId, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.activity = remoteActivity;
    }

    /**
     * Creates a copy holding the same id and activity for the given continuation; the value
     * argument is not read.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String adUnitId = this.adUnitId;
        RemoteActivity remoteActivity = this.activity;
        return new LoadInterstitialTask(remoteActivity, adUnitId, continuation);
    }

    /**
     * Runs the copy's body synchronously and returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadInterstitialTask task = (LoadInterstitialTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String adUnitId = this.adUnitId;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows a failed resume before any load is requested.
        ResultKt.throwOnFailure(result);
        // An empty id skips loading. Any non-empty id, such as "a", triggers a load under the
        // fixed key below, not under the id itself, and a null id throws here.
        if (adUnitId.length() > 0) {
            ConfigCallback configCallback = new ConfigCallback(7);
            this.activity.loadInterstitialAd("roku_android_interstitial_remote", configCallback);
        }
        return Unit.INSTANCE;
    }
}
