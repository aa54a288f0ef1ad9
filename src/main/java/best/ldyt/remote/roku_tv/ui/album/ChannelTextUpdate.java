/*
 * Coroutine body that sets the image cast screen's open-channel label to one of two string
 * resources, chosen by showOpenChannel. create copies the activity and flag into a new instance
 * bound to the given completion, and invoke runs it at once. invokeSuspend never suspends and
 * returns Unit.
 */
package best.ldyt.remote.roku_tv.ui.album;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ChannelTextUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RokuCastImageSelectActivity activity;
    public final boolean showOpenChannel;
    public ChannelTextUpdate(RokuCastImageSelectActivity activity, boolean showOpenChannel, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.showOpenChannel = showOpenChannel;
    }
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ChannelTextUpdate(this.activity, this.showOpenChannel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelTextUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the label is touched.
        ResultKt.throwOnFailure(result);
        RokuCastImageSelectActivity activity = this.activity;
        // true selects the first resource id and false the second. Only the text changes here, and
        // ChannelVisibilityUpdate sets the label's visibility.
        activity.getBinding().tvOpenChannel.setText(this.showOpenChannel ?
                activity.getString(2131821005) :
                activity.getString(2131821004));
        return Unit.INSTANCE;
    }
}
