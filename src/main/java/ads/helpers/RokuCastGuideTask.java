/*
 * Coroutine body that opens the Roku cast guide dialog for a list of devices and wires in a
 * dismiss listener. Failures while building or showing the dialog are printed rather than thrown.
 */
package ads.helpers;

import android.os.Bundle;

import best.ldyt.remote.roku_tv.base.RemoteActivity;
import best.ldyt.remote.roku_tv.ui.dialog.RokuCastGuideDialog;

import callback.GuideCallback;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class RokuCastGuideTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed to the dialog under the "data" key through putParcelableArrayList, so its elements
     * must be Parcelable.
     */
    public final ArrayList devices;
    public final GuideCallback dismissListener;
    public final RemoteActivity activity;

    public RokuCastGuideTask(GuideCallback dismissListener, RemoteActivity remoteActivity, ArrayList devices, Continuation continuation) {
        super(2, continuation);
        this.dismissListener = dismissListener;
        this.activity = remoteActivity;
        this.devices = devices;
    }

    /**
     * Copies the listener, activity and device list into a new task bound to the given
     * continuation; the value argument is unused.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoteActivity remoteActivity = this.activity;
        ArrayList devices = this.devices;
        GuideCallback dismissListener = this.dismissListener;
        return new RokuCastGuideTask(dismissListener, remoteActivity, devices, continuation);
    }

    /**
     * Runs the new task's body synchronously and returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        RokuCastGuideTask task = (RokuCastGuideTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed resume is rethrown before the try block, so this failure escapes instead of
        // being printed.
        ResultKt.throwOnFailure(result);
        try {
            RokuCastGuideDialog rokuCastGuideDialog = new RokuCastGuideDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", this.devices);
            rokuCastGuideDialog.setArguments(bundle);
            // The listener is attached before show is called, so a dismissal is reported to it.
            rokuCastGuideDialog.setActionDismiss(this.dismissListener);
            // The "RokuCastGuideDialog" tag is what the activity's fragment manager records this
            // dialog under.
            rokuCastGuideDialog.show(this.activity.getSupportFragmentManager(), "RokuCastGuideDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
