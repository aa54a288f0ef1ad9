package app.db;

import app.coroutines.Continuation2;
import app.coroutines.internal.ContinuationImpl2;

public final class LocalSaveContinuation extends ContinuationImpl2 {
    public boolean flag;
    public Object result;
    public int label;
    public final LocalRepository owner;

    public LocalSaveContinuation(LocalRepository repository, Continuation2 continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption; save is re-entered with this
        // continuation, null and false.
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(null, false, this);
    }
}
