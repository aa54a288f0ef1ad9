package app.coroutine;

import app.coroutines.internal.RestrictedSuspendContinuation;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

/**
 * Continuation body with no state machine: it only rethrows a failure or passes the result
 * through.
 */
public final class CoroutineBody extends RestrictedSuspendContinuation {
    // Rethrows a failed result, otherwise hands the value straight back.
    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        return value;
    }

    public CoroutineBody(Continuation completion) {
        super(completion);
    }
}
