/*
 * Single-step coroutine that sends the splash activity to its home screen; it never suspends and
 * completes with Unit, or rethrows if resumed with a failure.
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

public final class GotoHomeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashPageActivity activity;

    public GotoHomeCoroutine(SplashPageActivity splashPageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashPageActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the activity is captured, so each create call yields an independent copy tied to
        // the given completion.
        return new GotoHomeCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((GotoHomeCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrowing first means gotoHome is never called for a failed start.
        ResultKt.throwOnFailure(result);
        this.activity.gotoHome();
        return Unit.INSTANCE;
    }
}
