/*
 * Coroutine body that tells the activity's media adapter its whole data set changed, so every
 * bound row is redrawn. invoke makes a fresh instance for the same activity through create and
 * runs its body at once, and the body finishes without suspending.
 */
package best.ldyt.remote.roku_tv.ui.album;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class MediaAdapterRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RokuCastAudioSelectActivity activity;

    public MediaAdapterRefresh(RokuCastAudioSelectActivity activity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MediaAdapterRefresh(activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each run's continuation separate.
        MediaAdapterRefresh instance =
                (MediaAdapterRefresh) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's own return value is dropped. It always returns Unit.INSTANCE, so invoke returns that
        // same value.
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value it resumes with is a failure, this rethrows it and the adapter is not
        // refreshed.
        ResultKt.throwOnFailure(obj);
        activity.getMediaAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
