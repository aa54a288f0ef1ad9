/*
 * A coroutine body that finishes a connect attempt on the discovery screen. It clears the
 * activity's isClickConnect flag, then reports the device to updateConnectDevice. The device and
 * the connected flag are captured at construction and copied into each new instance by create, so
 * invoke always runs a fresh copy with the same inputs.
 */
package app.discovery.actions;

import best.ldyt.remote.roku_tv.bean.DeviceInfo;
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ConnectDeviceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceDiscoveryActivity activity;
    public final DeviceInfo deviceInfo;
    public final boolean connected;

    public ConnectDeviceCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, DeviceInfo deviceInfo, boolean connected, Continuation continuation) {
        super(2, continuation);
        this.activity = deviceDiscoveryActivity;
        this.deviceInfo = deviceInfo;
        this.connected = connected;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectDeviceCoroutine(this.activity, this.deviceInfo, this.connected, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConnectDeviceCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Cleared before the update call, so the flag is already false while updateConnectDevice
        // runs.
        this.activity.isClickConnect = false;
        // The second argument is always true and the third is the inverse of connected; for
        // example connected=true gives updateConnectDevice(deviceInfo, true, false).
        this.activity.updateConnectDevice(this.deviceInfo, true, !this.connected);
        return Unit.INSTANCE;
    }
}
