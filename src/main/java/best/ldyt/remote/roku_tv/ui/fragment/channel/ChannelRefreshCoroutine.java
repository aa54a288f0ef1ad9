/*
 * Coroutine body that pauses the refresh icon's animation in ChannelFragment's view binding.
 * invoke builds a fresh instance tied to the same fragment through create and runs the body at
 * once, and the body completes without suspending.
 */
package best.ldyt.remote.roku_tv.ui.fragment.channel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ChannelRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChannelFragment fragment;

    public ChannelRefreshCoroutine(ChannelFragment fragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ChannelRefreshCoroutine(fragment, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelRefreshCoroutine instance =
                (ChannelRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        // The body's return value is discarded. invoke always returns Unit.INSTANCE.
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, which skips the pause.
        ResultKt.throwOnFailure(obj);
        // The binding is read when the body runs, not when the coroutine is created.
        fragment.getBinding().ivRefresh.pauseAnimation();
        return Unit.INSTANCE;
    }
}
