/*
 * Continuation object for the activity's newCheckCustomReview suspend function. It records the
 * value that resumed the coroutine, flags the label, and calls back into that function so it can
 * continue from its saved state.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CustomReviewContinuation extends ContinuationImpl {
    /**
     * The activity whose newCheckCustomReview is re-entered on each resume.
     */
    public final RemoteActivity activity;
    public RemoteActivity ownerActivity;
    public String savedString;
    public Object result;
    public int label;

    public CustomReviewContinuation(RemoteActivity remoteActivity, Continuation continuation) {
        super(continuation);
        this.activity = remoteActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored so the re-entered function can read the resumed value from this object.
        this.result = result;
        int currentLabel = this.label;
        // the sign bit tells the suspending call that it is being resumed
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.activity.newCheckCustomReview(null, this);
    }
}
