package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import cb.g_2;

import app.coroutines.internal.c_2;

/**
 * Resume state for the activity's newCheckCustomReview call. Fields such as savedString and
 * ownerActivity keep their values across a suspension.
 */
public final class CustomReviewContinuation extends c_2 {
    public final RemoteActivity activity;
    public RemoteActivity ownerActivity;
    public String savedString;
    public Object result;
    public int label;

    public CustomReviewContinuation(RemoteActivity remoteActivity, g_2 continuation) {
        super(continuation);
        this.activity = remoteActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int currentLabel = this.label;
        // the sign bit tells the suspending call that it is being resumed
        this.label = currentLabel | Integer.MIN_VALUE;
        // Re-enters the call with this object, so the call continues from its saved label.
        return this.activity.newCheckCustomReview(null, this);
    }
}
