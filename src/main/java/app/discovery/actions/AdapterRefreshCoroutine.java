package app.discovery.actions;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Two-argument suspend body, arity 2 given to super, that refreshes the adapter once and
 * completes.
 */
public final class AdapterRefreshCoroutine extends i_2 implements p_2 {
    public final DeviceDiscoveryActivity activity;

    public AdapterRefreshCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, g_2 continuation) {
        super(2, continuation);
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final g_2 create(Object obj, g_2 continuation) {
        return new AdapterRefreshCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a fresh instance through create, then runs it with z_2.a as the
        // incoming result.
        return ((AdapterRefreshCoroutine) create((d0_2) coroutineScope, (g_2) continuation)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        q_2.w0(obj);
        this.activity.adapterChanged();
        return z_2.a;
    }
}
