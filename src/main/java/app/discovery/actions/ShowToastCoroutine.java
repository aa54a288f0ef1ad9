package app.discovery.actions;

import android.widget.Toast;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import cb.g_2;

import app.coroutine.a_2;

import ui.dialog.ButtonStateHolder;

import app.coroutines.internal.i_2;

import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Shows a toast on the activity, then updates the add-device dialog buttons.
 */
public final class ShowToastCoroutine extends i_2 implements p_2 {
    public final DeviceDiscoveryActivity activity;

    public ShowToastCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, g_2 continuation) {
        super(2, continuation);
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final g_2 create(Object obj, g_2 continuation) {
        return new ShowToastCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowToastCoroutine) create((d0_2) coroutineScope, (g_2) continuation)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        q_2.w0(obj);
        // The message is a string resource id; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, 2131820949, 0).show();
        ButtonStateHolder buttonStateHolder = this.activity.mDeviceAddDialog;
        // The dialog may not exist yet; updateButtons runs only when it does.
        if (buttonStateHolder != null) {
            buttonStateHolder.updateButtons(true);
        }
        return z_2.a;
    }
}
