package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Coroutine body that asks the activity to reload its ad. The task holds no other state, so create
 * simply rebinds it to the new continuation.
 */
public final class ReloadAdTask extends i_2 implements p_2 {
    public final RemoteActivity activity;

    public ReloadAdTask(RemoteActivity remoteActivity, g_2 continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        RemoteActivity remoteActivity = this.activity;
        return new ReloadAdTask(remoteActivity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReloadAdTask task = (ReloadAdTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        q_2.w0(result);
        // Runs in whatever context the launching scope supplies.
        this.activity.reloadAd();
        return z_2.a;
    }
}
