/*
 * Coroutine body that dismisses the rewarded guide dialog once, without suspending. It prints any
 * exception from the dismiss instead of rethrowing it, so the launching scope is not failed by it.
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
 * Dismisses the rewarded guide dialog, printing any failure.
 */
public final class DismissDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public DismissDialogCoroutine(RokuRewardedGuideDialog rokuRewardedGuideDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = rokuRewardedGuideDialog;
    }

    public final RokuRewardedGuideDialog dialog;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start needs its own instance bound to the new continuation; the dialog reference is
        // shared.
        return new DismissDialogCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, outside the try, so only errors from dismiss
        // are swallowed.
        ResultKt.throwOnFailure(obj);

        try {
            this.dialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
