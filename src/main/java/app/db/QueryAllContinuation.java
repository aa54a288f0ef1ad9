/*
 * Resumption state for CollectRepository.queryAll, which takes only the continuation; each resume
 * stores the value, sets label's top bit and calls queryAll(this) again.
 */
package app.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryAllContinuation extends ContinuationImpl {
    public CollectRepository savedRepository;
    public Object result;
    public int label;
    public final CollectRepository service;

    public QueryAllContinuation(CollectRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.queryAll(this);
    }
}
