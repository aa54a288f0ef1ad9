/*
 * Coroutine body run when a video transcode is cancelled. It closes the loading dialog and records
 * how long the transcode ran as an analytics event. create copies the dialog holder and tracker
 * into a new instance bound to the given completion. invoke runs it straight through
 * invokeSuspend, which never suspends and returns Unit.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import app.callback.AnalyticsHolder;
import ui.dialog.LoadingDialog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.discovery4.AppLog;
import logging.Logger2;
import kotlin.ResultKt;

public final class TranscodeCancelUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadingDialog dialogHolder;
    public final VideoTranscodeTracker task;
    public TranscodeCancelUpdate(LoadingDialog dialogHolder, VideoTranscodeTracker task, Continuation completion) {
        super(2, completion);
        this.dialogHolder = dialogHolder;
        this.task = task;
    }
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new TranscodeCancelUpdate(this.dialogHolder, this.task, completion);
    }
    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        return ((TranscodeCancelUpdate) create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed resume result is rethrown before the dialog is closed or anything is logged.
        ResultKt.throwOnFailure(result);
        LoadingDialog dialogHolder = this.dialogHolder;
        // A null dialog is skipped. An exception from dismiss is only printed, so the duration
        // event below is still sent.
        try {
            AppCompatDialog dialog = dialogHolder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long startTime = this.task.startTime;
        // Elapsed milliseconds are divided by 1000, which truncates toward zero, and then made
        // positive. For example, 2,999 ms gives 2, and a start time 1,500 ms in the future gives
        // -1, which is reported as 1.
        long seconds = Math.abs((System.currentTimeMillis() - startTime) / 1000L);
        Bundle payload = new Bundle();
        Long durationValue = seconds;
        // The seconds value goes under the key time, and both log calls use the same event name.
        payload.putLong("time", durationValue.longValue());
        Logger2 logger = AppLog.logger;
        androidx.viewpager.widget.a_2.logEvent("[" + "roku_transcode_cancel" + "] ", payload);
        AnalyticsHolder.analytics.logEvent("roku_transcode_cancel", payload);
        return Unit.INSTANCE;
    }
}
