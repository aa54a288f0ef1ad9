/*
 * Continuation record for the suspending RokuAlbumActivity.jumpCastPage. Resuming it stores the
 * resume value in result and calls jumpCastPage again, with 0 and itself as arguments.
 */
package best.ldyt.remote.roku_tv.ui.album;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JumpCastPageContinuation extends ContinuationImpl {
    public final RokuAlbumActivity activity;
    public JumpCastPageContinuation(RokuAlbumActivity activity, Continuation completion) {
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
        // The result may again be the suspension marker if the method suspends once more.
        return this.activity.jumpCastPage(0, this);
    }
}
