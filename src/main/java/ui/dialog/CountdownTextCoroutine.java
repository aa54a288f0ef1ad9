package ui.dialog;

import android.widget.TextView;

import concurrent.TaskScope;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.SuspendBlock;
import functions.CoroutineBody2;
import suspension.SuspendState;
import util.CoroutineUtils;

/**
 * Writes the given number of seconds into the timer text view.
 */
public final class CountdownTextCoroutine extends SuspendBlock implements CoroutineBody2 {
    public final DeviceConfirmDialog presenter;

    public final long seconds;

    public CountdownTextCoroutine(DeviceConfirmDialog deviceConfirmDialog, long j5, Continuation2 continuation) {
        super(2, continuation);
        this.presenter = deviceConfirmDialog;
        this.seconds = j5;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CountdownTextCoroutine(this.presenter, this.seconds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the given continuation and runs it at once, with
        // Unit as the first result.
        return ((CountdownTextCoroutine) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);

        TextView textView = this.presenter.timerView;
        // When the timer view is null, the call returns Unit without writing anything.
        if (textView != null) {
            // The number is written as-is with an "S" suffix and no padding. For example, 30 shows
            // as "30S" and -1 as "-1S".
            textView.setText(this.seconds + "S");
        }
        return UnitValue.INSTANCE;
    }
}
