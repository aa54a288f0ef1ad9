/*
 * A coroutine body that marks every device in the view model's list as not linked, then tells the
 * activity to refresh its adapter so the list redraws. It runs in one step and completes with
 * Unit.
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

public final class MarkNotLinkedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceDiscoveryActivity activity;

    public MarkNotLinkedCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkNotLinkedCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MarkNotLinkedCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Mutates the DeviceInfo objects in place; an empty list skips straight to the refresh.
        for (DeviceInfo next : this.activity.getViewModel().getDeviceList()) {
            next.setNotLinked();
        }
        // Called once after the loop rather than once per device, so the adapter refreshes a
        // single time.
        this.activity.adapterChanged();
        return Unit.INSTANCE;
    }
}
