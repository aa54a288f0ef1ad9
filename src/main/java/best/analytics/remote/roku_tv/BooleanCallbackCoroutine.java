package best.analytics.remote.roku_tv;

import continuation.Continuation2;
import app.coroutines.internal.SuspendLambda;
import functions.CoroutineBody2;
import functions.OneArgFunction;
import app.coroutine.CoroutineSingletons;
import lang.Unit;
import scope.CoroutineScope;
import utils.CoroutineUtils;

/**
 * Invokes the callback from the launching scope and completes without suspending.
 */
public final class BooleanCallbackCoroutine extends SuspendLambda implements CoroutineBody2 {

    public final OneArgFunction callback;

    public BooleanCallbackCoroutine(OneArgFunction callback, Continuation2 continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation2 create(Object result, Continuation2 completion) {
        return new BooleanCallbackCoroutine(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BooleanCallbackCoroutine) this.create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // The argument is always true. A caller needing false must invoke the callback directly.
        this.callback.invoke(true);
        return Unit.INSTANCE;
    }
}
