/*
 * Immutable bundle of the four things one ad load needs: an ad unit id, the activity, a result
 * callback and a reward listener. All are fixed at construction and read through the public fields
 * or the getters.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import kotlin.jvm.functions.Function1;

public final class AdLoadParams {
    public final String adUnitId;
    public final RemoteActivity activity;
    public final Function1 callback;
    public final OnUserEarnedRewardListener listener;

    /**
     * Arguments are stored as given, with no null checks, so callers of the getters must allow for
     * null values.
     */
    public AdLoadParams(String adUnitId, RemoteActivity remoteActivity, Function1 callback, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        this.adUnitId = adUnitId;
        this.activity = remoteActivity;
        this.callback = callback;
        this.listener = onUserEarnedRewardListener;
    }

    /** The ad name the load is for. */
    public String getAdName() {
        return adUnitId;
    }

    /** Told whether the ad was shown. */
    public Function1 getOnResult() {
        return callback;
    }

    /** Told of the reward. */
    public OnUserEarnedRewardListener getShowCallback() {
        return listener;
    }
}
