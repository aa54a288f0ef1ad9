/*
 * Resumption state for LocalRepository.query; each resume keeps the value in result, sets label's
 * top bit and re-enters query with null and this object.
 */
package app.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocalQueryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocalRepository owner;

    public LocalQueryContinuation(LocalRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.query(null, this);
    }
}
