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
 * Runs once and completes without suspending.
 */
public final class MarkNotLinkedCoroutine extends i_2 implements p_2 {
    public final DeviceDiscoveryActivity activity;

    public MarkNotLinkedCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, g_2 continuation) {
        super(2, continuation);
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final g_2 create(Object obj, g_2 continuation) {
        return new MarkNotLinkedCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MarkNotLinkedCoroutine) create((d0_2) coroutineScope, (g_2) continuation)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        q_2.w0(obj);
        // Marks every listed device not linked, then refreshes the adapter once rather than per
        // item; an empty list still triggers the refresh.
        for (DeviceInfo next : this.activity.getViewModel().getDeviceList()) {
            next.setNotLinked();
        }
        this.activity.adapterChanged();
        return z_2.a;
    }
}
