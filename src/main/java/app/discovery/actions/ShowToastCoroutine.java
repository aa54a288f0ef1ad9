/*
 * A coroutine body that shows a toast from a string resource on the discovery activity, then calls
 * updateButtons(true) on the add-device dialog holder if one exists. It completes in one step with
 * Unit.
 */
package app.discovery.actions;

import android.widget.Toast;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ui.dialog.ButtonStateHolder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceDiscoveryActivity activity;

    public ShowToastCoroutine(DeviceDiscoveryActivity deviceDiscoveryActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowToastCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The last argument, 0, is Toast.LENGTH_SHORT; the resource id is passed through
        // unchanged.
        Toast.makeText(this.activity, 2131820949, 0).show();
        // The field is read into a local once, so the null check and the call see the same
        // reference; a null field skips the button update.
        ButtonStateHolder buttonStateHolder = this.activity.mDeviceAddDialog;
        if (buttonStateHolder != null) {
            buttonStateHolder.updateButtons(true);
        }
        return Unit.INSTANCE;
    }
}
