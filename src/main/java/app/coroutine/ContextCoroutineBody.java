package app.coroutine;

import app.coroutines.internal.ContinuationImpl2;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;

import app.util.CoroutineUtils;

/**
 * Same pass-through body as CoroutineBody, but constructed with an explicit coroutine context for
 * the completion.
 */
public final class ContextCoroutineBody extends ContinuationImpl2 {
    // Rethrows a failed result, otherwise hands the value straight back.
    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        return value;
    }

    public ContextCoroutineBody(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
