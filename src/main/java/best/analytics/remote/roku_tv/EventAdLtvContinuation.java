/*
 * Holds the state of a suspended eventAdltv call on ApplicationViewModel between resumptions:
 * saved locals, the resumed result and a resume label.
 */
package best.analytics.remote.roku_tv;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.math.BigDecimal;

public final class EventAdLtvContinuation extends ContinuationImpl {

    public ApplicationViewModel viewModel;
    public BigDecimal decimalValue;
    public Object data;
    public String eventName;
    public Object result;
    public int label;
    public final ApplicationViewModel owner;

    public EventAdLtvContinuation(ApplicationViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label while keeping the resume point in the low bits, then re-enters
        // eventAdltv with this continuation and two null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.eventAdltv(null, null, this);
    }
}
