/*
 * Resumption state for LocalRepository.save; each resume stores the value, sets label's top bit
 * and calls save again with null, false and this continuation.
 */
package app.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocalSaveContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final LocalRepository owner;

    public LocalSaveContinuation(LocalRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(null, false, this);
    }
}
