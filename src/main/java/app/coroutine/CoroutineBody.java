package app.coroutine;

import app.coroutines.internal.RestrictedSuspendContinuation;

import app.coroutines.Continuation;

import app.util.CoroutineUtils;

/**
 * Continuation body with no state machine: it only rethrows a failure or passes the result
 * through.
 */
public final class CoroutineBody extends RestrictedSuspendContinuation {
    // Rethrows a failed result, otherwise hands the value straight back.
    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        return value;
    }

    public CoroutineBody(Continuation completion) {
        super(completion);
    }
}
