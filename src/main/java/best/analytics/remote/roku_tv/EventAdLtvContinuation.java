package best.analytics.remote.roku_tv;

import continuation.Continuation2;
import app.coroutines.internal.ContinuationImpl2;

import java.math.BigDecimal;

public final class EventAdLtvContinuation extends ContinuationImpl2 {

    public ApplicationViewModel viewModel;
    public BigDecimal decimalValue;
    public Object data;
    public String eventName;
    public Object result;
    public int label;
    public final ApplicationViewModel owner;

    public EventAdLtvContinuation(ApplicationViewModel viewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label marks this call as a resume. The fields above hold the state saved
        // across suspension.
        this.label |= Integer.MIN_VALUE;
        return this.owner.eventAdltv(null, null, this);
    }
}
