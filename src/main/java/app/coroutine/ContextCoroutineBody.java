/*
 * Minimal continuation that carries an explicitly given coroutine context and, when resumed,
 * rethrows a failure result or returns the successful value unchanged.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.ResultKt;

public final class ContextCoroutineBody extends ContinuationImpl {
    // Rethrows a failed result, otherwise hands the value straight back.
    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        return value;
    }

    public ContextCoroutineBody(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
