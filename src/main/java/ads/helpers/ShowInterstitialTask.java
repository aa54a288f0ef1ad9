package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import cb.g_2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Coroutine body that presents an already loaded interstitial over the given activity.
 */
public final class ShowInterstitialTask extends i_2 implements p_2 {
    public final InterstitialAd ad;
    public final RemoteActivity activity;

    public ShowInterstitialTask(InterstitialAd interstitialAd, RemoteActivity remoteActivity, g_2 continuation) {
        super(2, continuation);
        this.ad = interstitialAd;
        this.activity = remoteActivity;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        InterstitialAd interstitialAd = this.ad;
        RemoteActivity remoteActivity = this.activity;
        return new ShowInterstitialTask(interstitialAd, remoteActivity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowInterstitialTask task = (ShowInterstitialTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        q_2.w0(result);
        // show takes the Activity that hosts the full-screen ad. Events from it reach whatever
        // callbacks were set on the ad beforehand.
        this.ad.show(this.activity);
        return z_2.a;
    }
}
