/*
 * Coroutine body that shows or hides the image cast screen's open-channel label according to
 * showOpenChannel. create copies the activity and flag into a new instance bound to the given
 * completion. invoke runs it straight through invokeSuspend, which never suspends and returns
 * Unit.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ChannelVisibilityUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RokuCastImageSelectActivity activity;
    public final boolean showOpenChannel;
    public ChannelVisibilityUpdate(RokuCastImageSelectActivity activity, boolean showOpenChannel, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.showOpenChannel = showOpenChannel;
    }
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ChannelVisibilityUpdate(this.activity, this.showOpenChannel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelVisibilityUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, so visibility changes only on success.
        ResultKt.throwOnFailure(result);
        // false uses GONE rather than INVISIBLE, so the hidden label also gives up its layout
        // space. ChannelTextUpdate sets the label text separately.
        this.activity.getBinding().tvOpenChannel.setVisibility(this.showOpenChannel ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
