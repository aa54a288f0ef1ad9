/*
 * Coroutine body that logs a rating-prompt analytics event and then shows a rating dialog. The
 * event and the dialog both receive a source label derived from the two captured flags. The
 * callback hears TRUE once the dialog has been asked to show.
 */
package ads.helpers;

import android.os.Bundle;

import best.analytics.remote.roku_tv.RokuAnalytics;
import best.ldyt.remote.roku_tv.base.RemoteActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.dialog.RatingDialog;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class RateAltertTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Consulted only when isSuccess is false.
     */
    public final boolean isConnect;
    public final boolean isSuccess;
    public final RemoteActivity activity;
    public final Function1 callback;

    public RateAltertTask(RemoteActivity remoteActivity, Continuation continuation, Function1 callback, boolean success, boolean connect) {
        super(2, continuation);
        this.isSuccess = success;
        this.isConnect = connect;
        this.activity = remoteActivity;
        this.callback = callback;
    }

    /**
     * Copies the activity, callback and both flags into a new task for the given continuation; the
     * value argument is unused.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoteActivity remoteActivity = this.activity;
        Function1 callback = this.callback;
        boolean success = this.isSuccess;
        boolean connect = this.isConnect;
        return new RateAltertTask(remoteActivity, continuation, callback, success, connect);
    }

    /**
     * Runs the new task's body immediately and returns Unit regardless of its result.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        RateAltertTask task = (RateAltertTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean success = this.isSuccess;
        // isSuccess wins over isConnect. For example, success true and connect true gives
        // "cast_success"; false and true gives "connect_device"; false and false gives
        // "remote_click_5".
        String source = success ? "cast_success" : this.isConnect ? "connect_device" : "remote_click_5";
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        // The event is sent before the dialog is built, so it is logged even if showing the dialog
        // throws.
        RokuAnalytics.sendFirebaseEvent(bundle, "roku_rate_altert");
        RemoteActivity remoteActivity = this.activity;
        RemoteActivityCallback remoteActivityCallback = new RemoteActivityCallback(remoteActivity, 5);
        new RatingDialog(remoteActivity, source, remoteActivityCallback).showRatingDialog();
        // Reached only after showRatingDialog returns without throwing.
        this.callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
