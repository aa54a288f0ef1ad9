package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;
import best.ldyt.remote.roku_tv.bean.RokuEcpErr;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.p_2;

import ui.dialog.TimedMessageDialog;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Shows an ECP error's message in a timed dialog, but only when both the error and the activity
 * allow it.
 */
public final class ErrorDialogTask extends i_2 implements p_2 {
    public final RokuEcpErr error;
    public final RemoteActivity activity;

    public ErrorDialogTask(RokuEcpErr rokuEcpErr, RemoteActivity remoteActivity, g_2 continuation) {
        super(2, continuation);
        this.error = rokuEcpErr;
        this.activity = remoteActivity;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        RemoteActivity remoteActivity = this.activity;
        RokuEcpErr rokuEcpErr = this.error;
        return new ErrorDialogTask(rokuEcpErr, remoteActivity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ErrorDialogTask task = (ErrorDialogTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RemoteActivity remoteActivity = this.activity;
        RokuEcpErr rokuEcpErr = this.error;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        q_2.w0(result);
        try {
            // Both checks must be true, and either one false shows nothing. A null error or a
            // dialog failure is caught and logged, never thrown to the caller.
            if (rokuEcpErr.isShowErr() && remoteActivity.isShowErrDialog()) {
                new TimedMessageDialog(remoteActivity, rokuEcpErr.getMsg()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z_2.a;
    }
}
