package ads.helpers;

import androidx.lifecycle.LifecycleOwnerKt;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import callback.GuideCallback;

import v6.q_2;

public final class InterstitialDismissCallback implements GuideCallback {
    public final RemoteActivity activity;
    public final String adUnitId;

    public InterstitialDismissCallback(RemoteActivity remoteActivity, String adUnitId) {
        this.activity = remoteActivity;
        this.adUnitId = adUnitId;
    }

    /**
     * Reacts only to a false result. A true result returns without doing anything.
     */
    @Override
    public final void onResult(boolean result) {
        if (result) {
            return;
        }
        RemoteActivity remoteActivity = this.activity;
        bc.d dispatcher = vb.o0_2.a;
        // Starts the load on the activity's lifecycle scope, so it is dropped if the activity is
        // destroyed first.
        q_2.Y(LifecycleOwnerKt.getLifecycleScope(remoteActivity), ac.u_2.a, 0, new LoadInterstitialTask(remoteActivity, this.adUnitId, null), 2);
    }
}
