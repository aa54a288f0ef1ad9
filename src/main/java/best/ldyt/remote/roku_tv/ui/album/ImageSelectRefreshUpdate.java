/*
 * Coroutine body that redraws the whole media list on the image cast screen by telling its adapter
 * that all data changed. create binds a copy to the given completion, and invoke runs it with Unit
 * at once, without suspending.
 */
package best.ldyt.remote.roku_tv.ui.album;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ImageSelectRefreshUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RokuCastImageSelectActivity activity;
    public ImageSelectRefreshUpdate(RokuCastImageSelectActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ImageSelectRefreshUpdate(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ImageSelectRefreshUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, so the adapter is notified only on success.
        ResultKt.throwOnFailure(result);
        // This invalidates every item rather than a single position.
        this.activity.getMediaAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
