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
 * Coroutine body that asks the activity to cache an interstitial for the given ad unit id ahead of
 * use.
 */
public final class CacheInterstitialTask extends i_2 implements p_2 {
    public final RemoteActivity activity;
    public final String adUnitId;

    public CacheInterstitialTask(RemoteActivity remoteActivity, String adUnitId, g_2 continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.adUnitId = adUnitId;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        RemoteActivity remoteActivity = this.activity;
        String adUnitId = this.adUnitId;
        return new CacheInterstitialTask(remoteActivity, adUnitId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheInterstitialTask task = (CacheInterstitialTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        q_2.w0(result);
        // The id is passed through unchanged. Empty or null values are not checked here.
        this.activity.cacheLoadInterstitialAd(this.adUnitId);
        return z_2.a;
    }
}
