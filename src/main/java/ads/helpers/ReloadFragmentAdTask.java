package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteFragment;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Coroutine body that asks the fragment to reload its ad. create only rebinds the fragment to a
 * new continuation.
 */
public final class ReloadFragmentAdTask extends i_2 implements p_2 {
    public final RemoteFragment fragment;

    public ReloadFragmentAdTask(RemoteFragment remoteFragment, g_2 continuation) {
        super(2, continuation);
        this.fragment = remoteFragment;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        RemoteFragment remoteFragment = this.fragment;
        return new ReloadFragmentAdTask(remoteFragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReloadFragmentAdTask task = (ReloadFragmentAdTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        q_2.w0(result);
        // The only effect, and the body never suspends.
        this.fragment.reloadAd();
        return z_2.a;
    }
}
