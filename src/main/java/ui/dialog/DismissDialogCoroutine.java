package ui.dialog;

import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog;
import concurrent.TaskScope;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.SuspendBlock;
import functions.CoroutineBody2;
import suspension.SuspendState;
import util.CoroutineUtils;

/**
 * Dismisses the rewarded guide dialog, printing any failure.
 */
public final class DismissDialogCoroutine extends SuspendBlock implements CoroutineBody2 {
    public DismissDialogCoroutine(RokuRewardedGuideDialog rokuRewardedGuideDialog, Continuation2 continuation) {
        super(2, continuation);
        this.dialog = rokuRewardedGuideDialog;
    }

    public final RokuRewardedGuideDialog dialog;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new DismissDialogCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the given continuation and runs it directly, with
        // Unit as the first result.
        return ((DismissDialogCoroutine) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);

        // An Exception from dismiss is printed and swallowed, so the block always completes with
        // Unit. Errors are not caught and still propagate.
        try {
            this.dialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return UnitValue.INSTANCE;
    }
}
