/*
 * Coroutine body that shows an already loaded interstitial on a given activity. The ad and
 * activity are captured at construction, and the task picks no dispatcher, so the call runs on
 * whatever context launched it.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import kotlin.coroutines.Continuation;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ShowInterstitialTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InterstitialAd ad;
    public final RemoteActivity activity;

    public ShowInterstitialTask(InterstitialAd interstitialAd, RemoteActivity remoteActivity, Continuation continuation) {
        super(2, continuation);
        this.ad = interstitialAd;
        this.activity = remoteActivity;
    }

    /**
     * Creates a new task with the same ad and activity for the supplied continuation; the value
     * argument is not read.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        InterstitialAd interstitialAd = this.ad;
        RemoteActivity remoteActivity = this.activity;
        return new ShowInterstitialTask(interstitialAd, remoteActivity, continuation);
    }

    /**
     * Runs the new task's body on the spot and returns Unit. A scope that is not a CoroutineScope
     * throws at the cast.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowInterstitialTask task = (ShowInterstitialTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Propagates a failed resume, so show is called only when the coroutine resumed
        // successfully.
        ResultKt.throwOnFailure(result);
        this.ad.show(this.activity);
        return Unit.INSTANCE;
    }
}
