package ads.helpers;

import best.analytics.remote.roku_tv.ConfigCallback;
import best.ldyt.remote.roku_tv.base.RemoteActivity;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Coroutine body that asks the activity to load an interstitial when an ad unit id is present.
 */
public final class LoadInterstitialTask extends i_2 implements p_2 {
    public final String adUnitId;
    public final RemoteActivity activity;

    public LoadInterstitialTask(RemoteActivity remoteActivity, String adUnitId, g_2 continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.activity = remoteActivity;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        String adUnitId = this.adUnitId;
        RemoteActivity remoteActivity = this.activity;
        return new LoadInterstitialTask(remoteActivity, adUnitId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadInterstitialTask task = (LoadInterstitialTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String adUnitId = this.adUnitId;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        q_2.w0(result);
        // An empty id skips loading altogether, and a null id throws here.
        if (adUnitId.length() > 0) {
            ConfigCallback configCallback = new ConfigCallback(7);
            this.activity.loadInterstitialAd("roku_android_interstitial_remote", configCallback);
        }
        return z_2.a;
    }
}
