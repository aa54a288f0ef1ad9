package ui.dialog;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import concurrent.TaskScope;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.SuspendBlock;
import functions.CoroutineBody2;
import app.remote.RokuCastManager;
import suspension.SuspendState;
import util.CoroutineUtils;

/**
 * Shows a result toast; on success also refreshes the channels and closes the dialog.
 */
public final class ResultToastCoroutine extends SuspendBlock implements CoroutineBody2 {
    public final boolean success;

    public final OptionsDialog owner;

    public final AlertDialog dialog;

    public ResultToastCoroutine(boolean success, OptionsDialog owner, AlertDialog dialog, Continuation2 continuation) {
        super(2, continuation);
        this.success = success;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ResultToastCoroutine(this.success, this.owner, this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the given continuation and runs it directly, with
        // Unit as the first result.
        return ((ResultToastCoroutine) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);

        boolean z4 = this.success;
        OptionsDialog optionsDialog = this.owner;
        // Success shows a toast, refreshes the channels, then closes the dialog. Failure only
        // shows a toast and leaves the dialog open for another try.
        if (z4) {
            // 0 is Toast.LENGTH_SHORT for both messages.
            Toast.makeText(optionsDialog.context, 2131820946, 0).show();
            RokuCastManager.instance.queryChannels();
            this.dialog.dismiss();
        } else {
            Toast.makeText(optionsDialog.context, 2131820944, 0).show();
        }

        return UnitValue.INSTANCE;
    }
}
