package app.db;

import app.coroutines.Continuation2;
import app.coroutines.internal.ContinuationImpl2;

public final class InsertContinuation extends ContinuationImpl2 {
    public CollectRepository savedRepository;
    public Object result;
    public int label;
    public final CollectRepository service;

    public InsertContinuation(CollectRepository service, Continuation2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption; insert is re-entered with this
        // continuation and a null argument.
        this.label |= Integer.MIN_VALUE;
        return this.service.insert(null, this);
    }
}
