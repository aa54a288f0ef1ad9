/*
 * Coroutine body that asks the introductory activity to reload its ad and completes with Unit
 * without suspending; each launch through invoke builds a fresh copy via create.
 */
package app.splash;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ReloadAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IntroductoryPageActivity activity;

    public ReloadAdCoroutine(IntroductoryPageActivity introductoryPageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = introductoryPageActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReloadAdCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The scope value is cast but unused; only the completion matters to the new instance.
        return ((ReloadAdCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so reloadAd runs only for a successful start.
        ResultKt.throwOnFailure(result);
        this.activity.reloadAd();
        return Unit.INSTANCE;
    }
}
