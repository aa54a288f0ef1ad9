package ads.helpers;

import android.os.Bundle;

import best.analytics.remote.roku_tv.RokuAnalytics;
import best.ldyt.remote.roku_tv.base.RemoteActivity;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.l_2;
import lb.p_2;

import ui.dialog.RatingDialog;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Logs a rating-prompt event, shows the rating dialog, and then reports true to the callback.
 */
public final class RateAltertTask extends i_2 implements p_2 {
    public final boolean isConnect;
    public final boolean isSuccess;
    public final RemoteActivity activity;
    public final l_2 callback;

    public RateAltertTask(RemoteActivity remoteActivity, g_2 continuation, l_2 callback, boolean success, boolean connect) {
        super(2, continuation);
        this.isSuccess = success;
        this.isConnect = connect;
        this.activity = remoteActivity;
        this.callback = callback;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        RemoteActivity remoteActivity = this.activity;
        l_2 callback = this.callback;
        boolean success = this.isSuccess;
        boolean connect = this.isConnect;
        return new RateAltertTask(remoteActivity, continuation, callback, success, connect);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RateAltertTask task = (RateAltertTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        q_2.w0(result);
        boolean success = this.isSuccess;
        // Success wins over connect. If success is true the source is "cast_success", else if
        // connect is true it is "connect_device", otherwise "remote_click_5".
        String source = success ? "cast_success" : this.isConnect ? "connect_device" : "remote_click_5";
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        RokuAnalytics.sendFirebaseEvent(bundle, "roku_rate_altert");
        RemoteActivity remoteActivity = this.activity;
        // The same source string labels both the analytics event and the dialog.
        RemoteActivityCallback remoteActivityCallback = new RemoteActivityCallback(remoteActivity, 5);
        new RatingDialog(remoteActivity, source, remoteActivityCallback).showRatingDialog();
        // Called as soon as showRatingDialog returns, without regard to what the user picks.
        this.callback.invoke(Boolean.TRUE);
        return z_2.a;
    }
}
