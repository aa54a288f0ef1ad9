/*
 * Runs as a coroutine body that calls the stored Function1 with true, then completes with Unit
 * without ever suspending. invoke goes through create, so each launch works on its own instance
 * carrying the same callback.
 */
package best.analytics.remote.roku_tv;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class BooleanCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 callback;

    public BooleanCallbackCoroutine(Function1 callback, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape that coroutine builders call.
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        return new BooleanCallbackCoroutine(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BooleanCallbackCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failure Result it is rethrown here, and the callback is not
        // called.
        ResultKt.throwOnFailure(result);
        this.callback.invoke(true);
        return Unit.INSTANCE;
    }
}
