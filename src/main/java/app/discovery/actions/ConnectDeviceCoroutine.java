package app.discovery.actions;

import best.ldyt.remote.roku_tv.bean.DeviceInfo;
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Runs once to apply a connection outcome to the activity.
 */
public final class ConnectDeviceCoroutine extends i_2 implements p_2 {
    public final DeviceDiscoveryActivity activity;
    public final DeviceInfo deviceInfo;
    public final boolean connected;

    public ConnectDeviceCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, DeviceInfo deviceInfo, boolean connected, g_2 continuation) {
        super(2, continuation);
        this.activity = deviceDiscoveryActivity;
        this.deviceInfo = deviceInfo;
        this.connected = connected;
    }

    @Override
    public final g_2 create(Object obj, g_2 continuation) {
        // The new instance carries the same deviceInfo and connected values.
        return new ConnectDeviceCoroutine(this.activity, this.deviceInfo, this.connected, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConnectDeviceCoroutine) create((d0_2) coroutineScope, (g_2) continuation)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        q_2.w0(obj);
        // Cleared before updateConnectDevice, so it is already false whatever that call does.
        this.activity.isClickConnect = false;
        // The second argument is always true; the third is the inverse of connected.
        this.activity.updateConnectDevice(this.deviceInfo, true, !this.connected);
        return z_2.a;
    }
}
