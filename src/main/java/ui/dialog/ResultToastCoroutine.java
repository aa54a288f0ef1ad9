/*
 * Coroutine body that reports the outcome of an options dialog action. On success it shows one
 * toast, asks the cast manager's shared instance to query channels again, and dismisses the alert
 * dialog. On failure it shows a different toast and leaves the dialog open.
 */
package ui.dialog;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.remote.RokuCastManager;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Shows a result toast; on success also refreshes the channels and closes the dialog.
 */
public final class ResultToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses between the two branches in invokeSuspend.
     */
    public final boolean success;

    public final OptionsDialog owner;

    public final AlertDialog dialog;

    public ResultToastCoroutine(boolean success, OptionsDialog owner, AlertDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.success = success;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the same flag, owner and dialog.
        return new ResultToastCoroutine(this.success, this.owner, this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultToastCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        boolean z4 = this.success;
        OptionsDialog optionsDialog = this.owner;
        if (z4) {
            // Duration 0 is Toast.LENGTH_SHORT; the context comes from the owner's getC.
            Toast.makeText(optionsDialog.getC(), 2131820946, 0).show();
            // Channels are re-queried before the dismiss, through the static instance, which must
            // already be set.
            RokuCastManager.instance.queryChannels();
            this.dialog.dismiss();
        } else {
            // The failure branch shows its own string resource and does not dismiss the dialog.
            Toast.makeText(optionsDialog.getC(), 2131820944, 0).show();
        }

        return Unit.INSTANCE;
    }
}
