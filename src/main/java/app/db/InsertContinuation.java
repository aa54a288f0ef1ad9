/*
 * Keeps the suspended state of CollectRepository.insert; on resume, invokeSuspend saves the value
 * and re-enters insert with null and itself.
 */
package app.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertContinuation extends ContinuationImpl {
    public CollectRepository savedRepository;
    public Object result;
    public int label;
    public final CollectRepository service;

    public InsertContinuation(CollectRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label on every resume and leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.service.insert(null, this);
    }
}
