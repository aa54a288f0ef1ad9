package app.db;

import app.coroutines.Continuation2;
import app.coroutines.internal.ContinuationImpl2;

public final class DeleteContinuation extends ContinuationImpl2 {
    public CollectRepository savedRepository;
    public Object result;
    public int label;
    public final CollectRepository service;

    public DeleteContinuation(CollectRepository service, Continuation2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption; delete is re-entered with this
        // continuation and a null argument.
        this.label |= Integer.MIN_VALUE;
        return this.service.delete(null, this);
    }
}
