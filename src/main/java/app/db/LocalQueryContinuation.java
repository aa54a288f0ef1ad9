package app.db;

import app.coroutines.Continuation2;
import app.coroutines.internal.ContinuationImpl2;

public final class LocalQueryContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final LocalRepository owner;

    public LocalQueryContinuation(LocalRepository repository, Continuation2 continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption; query is re-entered with this
        // continuation and null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.query(null, this);
    }
}
