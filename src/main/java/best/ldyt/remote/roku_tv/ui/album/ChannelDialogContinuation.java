/*
 * Continuation record for the suspending RokuAlbumActivity.checkRokuChannelDialog. When resumed,
 * it stores the resume value in result and re-enters that method with itself as the continuation.
 */
package best.ldyt.remote.roku_tv.ui.album;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ChannelDialogContinuation extends ContinuationImpl {
    public RokuAlbumActivity albumActivity;
    public Function0 action;
    public String label;
    public final RokuAlbumActivity activity;
    public ChannelDialogContinuation(RokuAlbumActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }
    public Object result;
    public int flags;
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resume of this continuation
        this.flags |= Integer.MIN_VALUE;
        // Returns whatever the re-entered call returns, which may again be the suspension marker
        // if the method suspends once more.
        return this.activity.checkRokuChannelDialog(null, this);
    }
}
