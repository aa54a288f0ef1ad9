/*
 * Coroutine body that asks the rewarded guide dialog to show its toast with one fixed string
 * resource, finishing in one step without suspending.
 */
package ui.dialog;

import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Shows the fix toast on the rewarded guide dialog.
 */
public final class ShowFixToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowFixToastCoroutine(RokuRewardedGuideDialog rokuRewardedGuideDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = rokuRewardedGuideDialog;
    }

    public final RokuRewardedGuideDialog dialog;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance that shares the dialog.
        return new ShowFixToastCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowFixToastCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the toast call. Nothing here catches an
        // error from showFixToast itself.
        ResultKt.throwOnFailure(obj);

        // The resource id is fixed, so callers cannot choose the message.
        this.dialog.showFixToast(2131820996);
        return Unit.INSTANCE;
    }
}
