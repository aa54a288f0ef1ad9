package app.discovery.actions;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

public final class InterstitialCloseCoroutine extends i_2 implements p_2 {
    public final boolean closeDirectly;
    public final DeviceDiscoveryActivity activity;

    public InterstitialCloseCoroutine(boolean closeDirectly, DeviceDiscoveryActivity deviceDiscoveryActivity, g_2 continuation) {
        super(2, continuation);
        this.closeDirectly = closeDirectly;
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final g_2 create(Object obj, g_2 continuation) {
        return new InterstitialCloseCoroutine(this.closeDirectly, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InterstitialCloseCoroutine) create((d0_2) coroutineScope, (g_2) continuation)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        q_2.w0(obj);
        // With closeDirectly the activity closes at once; otherwise the id 10 callback, which also
        // calls connectSuccessClose, is handed to loadInterstitialAdClose.
        if (this.closeDirectly) {
            this.activity.connectSuccessClose();
        } else {
            // Id 10 lands in the callback's default branch.
            this.activity.loadInterstitialAdClose("roku_android_interstitial_standard", new DeviceDiscoveryCallback(this.activity, 10));
        }
        return z_2.a;
    }
}
