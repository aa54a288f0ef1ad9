/*
 * A coroutine body that asks the discovery activity to refresh its device adapter through
 * adapterChanged, then completes with Unit. invoke builds a fresh instance through create, bound
 * to the same activity and the given continuation, and runs it at once. The body never suspends.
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

public final class AdapterChangedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceDiscoveryActivity activity;

    public AdapterChangedCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdapterChangedCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AdapterChangedCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so adapterChanged is reached only on
        // success.
        ResultKt.throwOnFailure(obj);
        this.activity.adapterChanged();
        return Unit.INSTANCE;
    }
}
