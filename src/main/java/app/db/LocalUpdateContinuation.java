package app.db;

import app.coroutines.Continuation2;
import app.coroutines.internal.ContinuationImpl2;

public final class LocalUpdateContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final LocalRepository owner;

    public LocalUpdateContinuation(LocalRepository repository, Continuation2 continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption; update is re-entered with this
        // continuation and null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
