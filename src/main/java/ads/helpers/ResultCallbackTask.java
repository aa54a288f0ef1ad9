/*
 * Coroutine body that reports TRUE to a one-argument callback. Launching it delivers the result
 * from inside a coroutine instead of calling the callback inline.
 */
package ads.helpers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ResultCallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public ResultCallbackTask(Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    /**
     * Creates a copy holding the same callback for the given continuation; nothing is taken from
     * the value argument.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function1 callback = this.callback;
        return new ResultCallbackTask(callback, continuation);
    }

    /**
     * Runs the copy's body immediately and returns Unit, whatever the body produced.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResultCallbackTask task = (ResultCallbackTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows a failed resume so the callback is not told TRUE after a failure.
        ResultKt.throwOnFailure(result);
        this.callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
