/*
 * Coroutine body that dismisses the rewarded guide dialog and completes at once without
 * suspending. An exception thrown by dismiss is printed to the error stream rather than passed to
 * the coroutine.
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
public final class DismissRewardedGuideCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public DismissRewardedGuideCoroutine(RokuRewardedGuideDialog rokuRewardedGuideDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = rokuRewardedGuideDialog;
    }

    public final RokuRewardedGuideDialog dialog;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the dialog reference into a new instance tied to the supplied continuation.
        return new DismissRewardedGuideCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissRewardedGuideCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the incoming result; this happens outside the try block,
        // so it is not swallowed.
        ResultKt.throwOnFailure(obj);

        try {
            this.dialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
