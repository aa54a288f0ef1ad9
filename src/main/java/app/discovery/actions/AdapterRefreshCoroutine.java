/*
 * A single-step coroutine body: once started, it calls the activity's adapterChanged and completes
 * with Unit without ever suspending. create copies the activity into each new instance, so every
 * run acts on the same screen.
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

public final class AdapterRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The activity whose adapter is refreshed; create hands the same reference to each new
     * instance.
     */
    public final DeviceDiscoveryActivity activity;

    public AdapterRefreshCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdapterRefreshCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a fresh instance through create, then runs it with Unit.INSTANCE as the
        // incoming result.
        return ((AdapterRefreshCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the activity is touched.
        ResultKt.throwOnFailure(obj);
        // Runs on whatever dispatcher launched the coroutine; nothing here switches threads.
        this.activity.adapterChanged();
        return Unit.INSTANCE;
    }
}
