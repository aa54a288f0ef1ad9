package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.l_2;
import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Coroutine body that reports true and then caches the next interstitial for the same ad unit id.
 */
public final class CacheNextInterstitialTask extends i_2 implements p_2 {
    public final l_2 callback;
    public final RemoteActivity activity;
    public final String adUnitId;

    public CacheNextInterstitialTask(l_2 callback, RemoteActivity remoteActivity, String adUnitId, g_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.activity = remoteActivity;
        this.adUnitId = adUnitId;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        l_2 callback = this.callback;
        RemoteActivity remoteActivity = this.activity;
        String adUnitId = this.adUnitId;
        return new CacheNextInterstitialTask(callback, remoteActivity, adUnitId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheNextInterstitialTask task = (CacheNextInterstitialTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        q_2.w0(result);
        // The callback runs first, so the caller learns of completion before caching begins and
        // does not wait for it.
        this.callback.invoke(Boolean.TRUE);
        this.activity.cacheLoadInterstitialAd(this.adUnitId);
        return z_2.a;
    }
}
