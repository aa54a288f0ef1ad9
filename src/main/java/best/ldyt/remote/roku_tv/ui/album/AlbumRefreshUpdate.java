/*
 * Coroutine body that tells the album activity's media adapter its whole data set changed, so the
 * list redraws. create copies the captured activity into a new instance bound to the given
 * completion. invoke runs that instance's invokeSuspend at once with Unit, and it finishes without
 * suspending.
 */
package best.ldyt.remote.roku_tv.ui.album;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class AlbumRefreshUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RokuAlbumActivity activity;
    public AlbumRefreshUpdate(RokuAlbumActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new AlbumRefreshUpdate(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        return ((AlbumRefreshUpdate) create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows a failed resume result before the adapter is touched, so a failure never
        // triggers a redraw.
        ResultKt.throwOnFailure(result);
        // This invalidates all items rather than one position, so it covers additions, removals
        // and edits alike.
        this.activity.getMediaAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
