package app.db;

import app.coroutines.Continuation2;
import app.coroutines.internal.ContinuationImpl2;

public final class QueryAllContinuation extends ContinuationImpl2 {
    public CollectRepository savedRepository;
    public Object result;
    public int label;
    public final CollectRepository service;

    public QueryAllContinuation(CollectRepository service, Continuation2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this call as a resumption; queryAll is re-entered with only
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.service.queryAll(this);
    }
}
