package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import lb.l_2;

/**
 * Bundles what one ad load needs: the ad unit id, the hosting activity, the result callback and
 * the reward listener. All four fields are fixed at construction.
 */
public final class AdLoadParams {
    public final String adUnitId;
    public final RemoteActivity activity;
    public final l_2 callback;
    public final OnUserEarnedRewardListener listener;

    public AdLoadParams(String adUnitId, RemoteActivity remoteActivity, l_2 callback, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        this.adUnitId = adUnitId;
        this.activity = remoteActivity;
        this.callback = callback;
        this.listener = onUserEarnedRewardListener;
    }
}
