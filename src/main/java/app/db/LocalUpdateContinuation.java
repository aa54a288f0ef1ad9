/*
 * Resumption state for LocalRepository.update; invokeSuspend stores the incoming value, sets
 * label's top bit and re-enters update with null and this continuation.
 */
package app.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocalUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocalRepository owner;

    public LocalUpdateContinuation(LocalRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
