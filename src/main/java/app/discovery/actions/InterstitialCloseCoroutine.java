/*
 * A coroutine body that closes the discovery screen after a successful connection, either directly
 * or by first going through an interstitial ad. With closeDirectly set, it calls
 * connectSuccessClose at once. Otherwise it passes an ad slot name and a callback to
 * loadInterstitialAdClose. That callback uses id 10, which falls into the callback's default
 * branch and calls connectSuccessClose, so both paths end in the same close.
 */
package app.discovery.actions;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class InterstitialCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean closeDirectly;
    public final DeviceDiscoveryActivity activity;

    public InterstitialCloseCoroutine(boolean closeDirectly, DeviceDiscoveryActivity deviceDiscoveryActivity, Continuation continuation) {
        super(2, continuation);
        this.closeDirectly = closeDirectly;
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InterstitialCloseCoroutine(this.closeDirectly, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InterstitialCloseCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.closeDirectly) {
            this.activity.connectSuccessClose();
        } else {
            // Id 10 has no case of its own in the callback and reaches its default branch, so
            // whatever value is handed back must be a non-null Boolean.
            this.activity.loadInterstitialAdClose("roku_android_interstitial_standard", new DeviceDiscoveryCallback(this.activity, 10));
        }
        return Unit.INSTANCE;
    }
}
