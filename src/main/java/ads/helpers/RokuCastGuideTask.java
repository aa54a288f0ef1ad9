package ads.helpers;

import android.os.Bundle;

import best.ldyt.remote.roku_tv.base.RemoteActivity;
import best.ldyt.remote.roku_tv.ui.dialog.RokuCastGuideDialog;

import callback.GuideCallback;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import java.util.ArrayList;

import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Coroutine body that shows the cast guide dialog listing the given devices and passes the dismiss
 * callback on to it.
 */
public final class RokuCastGuideTask extends i_2 implements p_2 {
    public final ArrayList devices;
    public final GuideCallback dismissListener;
    public final RemoteActivity activity;

    public RokuCastGuideTask(GuideCallback dismissListener, RemoteActivity remoteActivity, ArrayList devices, g_2 continuation) {
        super(2, continuation);
        this.dismissListener = dismissListener;
        this.activity = remoteActivity;
        this.devices = devices;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        RemoteActivity remoteActivity = this.activity;
        ArrayList devices = this.devices;
        GuideCallback dismissListener = this.dismissListener;
        return new RokuCastGuideTask(dismissListener, remoteActivity, devices, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each launch builds a fresh copy through create, runs the body once, and returns Unit
        // whatever the body did.
        RokuCastGuideTask task = (RokuCastGuideTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        q_2.w0(result);
        try {
            RokuCastGuideDialog rokuCastGuideDialog = new RokuCastGuideDialog();
            Bundle bundle = new Bundle();
            // The dialog reads the device list from its arguments under the key "data", so the
            // list's elements must be Parcelable.
            bundle.putParcelableArrayList("data", this.devices);
            rokuCastGuideDialog.setArguments(bundle);
            rokuCastGuideDialog.setActionDismiss(this.dismissListener);
            // A failure to show, for example after the activity has saved its state, is only
            // logged. The coroutine still completes normally.
            rokuCastGuideDialog.show(this.activity.getSupportFragmentManager(), "RokuCastGuideDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z_2.a;
    }
}
