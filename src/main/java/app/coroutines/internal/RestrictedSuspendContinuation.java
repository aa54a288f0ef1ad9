package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedSuspendContinuation extends BaseContinuationImpl {
    public RestrictedSuspendContinuation(Continuation continuation2) {
        super(continuation2);
        // A null continuation is accepted; any other must carry exactly EmptyCoroutineContext.INSTANCE as its context,
        // compared by identity.
        if (continuation2 != null && continuation2.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public CoroutineContext getContext() {
        // Always reports EmptyCoroutineContext.INSTANCE, matching the constructor check.
        return EmptyCoroutineContext.INSTANCE;
    }
}
