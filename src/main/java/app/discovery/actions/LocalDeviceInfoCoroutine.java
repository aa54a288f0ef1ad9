/*
 * A continuation frame for the activity's suspending getLocalDeviceInfo. On resumption it stores
 * the incoming result and re-enters that method with itself as the continuation.
 */
package app.discovery.actions;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocalDeviceInfoCoroutine extends ContinuationImpl {
    public Object result;
    public final DeviceDiscoveryActivity activity;
    public int label;

    public LocalDeviceInfoCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, Continuation continuation) {
        super(continuation);
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits; for example, a label of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.activity.getLocalDeviceInfo(this);
    }
}
