/*
 * Coroutine body that shows a timed message dialog for a Roku ECP error. It shows the dialog only
 * when the error asks to be shown and the activity allows error dialogs.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;
import best.ldyt.remote.roku_tv.bean.RokuEcpErr;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import ui.dialog.TimedMessageDialog;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ErrorDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RokuEcpErr error;
    public final RemoteActivity activity;

    public ErrorDialogTask(RokuEcpErr rokuEcpErr, RemoteActivity remoteActivity, Continuation continuation) {
        super(2, continuation);
        this.error = rokuEcpErr;
        this.activity = remoteActivity;
    }

    /**
     * Rebuilds the task around the same error and activity for the given continuation; the value
     * argument is unused.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoteActivity remoteActivity = this.activity;
        RokuEcpErr rokuEcpErr = this.error;
        return new ErrorDialogTask(rokuEcpErr, remoteActivity, continuation);
    }

    /**
     * Runs the new copy's body directly and returns Unit whatever that body yields.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ErrorDialogTask task = (ErrorDialogTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RemoteActivity remoteActivity = this.activity;
        RokuEcpErr rokuEcpErr = this.error;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Propagates a failed resume before any dialog work begins.
        ResultKt.throwOnFailure(result);
        try {
            // Both flags must be true. For example, an error with isShowErr true on an activity
            // whose isShowErrDialog is false shows nothing.
            if (rokuEcpErr.isShowErr() && remoteActivity.isShowErrDialog()) {
                new TimedMessageDialog(remoteActivity, rokuEcpErr.getMsg()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
