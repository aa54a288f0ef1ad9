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
 * Shows the fix toast on the rewarded guide dialog.
 */
public final class ShowFixToastCoroutine extends SuspendBlock implements CoroutineBody2 {
    public ShowFixToastCoroutine(RokuRewardedGuideDialog rokuRewardedGuideDialog, Continuation2 continuation) {
        super(2, continuation);
        this.dialog = rokuRewardedGuideDialog;
    }

    public final RokuRewardedGuideDialog dialog;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShowFixToastCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the given continuation and runs it immediately,
        // with Unit as the first result.
        return ((ShowFixToastCoroutine) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);

        // A fixed resource id is passed on every run. No field of this block affects which message
        // is shown.
        this.dialog.showFixToast(2131820996);
        return UnitValue.INSTANCE;
    }
}
