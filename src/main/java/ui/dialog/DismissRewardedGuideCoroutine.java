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
public final class DismissRewardedGuideCoroutine extends SuspendBlock implements CoroutineBody2 {
    public DismissRewardedGuideCoroutine(RokuRewardedGuideDialog rokuRewardedGuideDialog, Continuation2 continuation) {
        super(2, continuation);
        this.dialog = rokuRewardedGuideDialog;
    }

    public final RokuRewardedGuideDialog dialog;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new DismissRewardedGuideCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the given continuation and runs it right away,
        // with Unit as the first result.
        return ((DismissRewardedGuideCoroutine) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);

        // A failing dismiss is printed and swallowed, so callers always get Unit back. Only
        // Exception subclasses are caught; Errors still escape.
        try {
            this.dialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return UnitValue.INSTANCE;
    }
}
