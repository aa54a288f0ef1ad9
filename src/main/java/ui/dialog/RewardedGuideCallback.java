package ui.dialog;

import best.ldyt.remote.roku_tv.base.RemoteActivity;
import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog;
import kotlin.jvm.functions.Function1;

/**
 * Passes a boolean ad load result to the rewarded guide dialog's handler, for the load named by
 * kind.
 */
public final class RewardedGuideCallback implements Function1 {
    public final int kind;

    public final RokuRewardedGuideDialog dialog;

    public final RemoteActivity activity;

    public RewardedGuideCallback(RokuRewardedGuideDialog rokuRewardedGuideDialog, RemoteActivity remoteActivity, int i5) {
        this.kind = i5;
        this.dialog = rokuRewardedGuideDialog;
        this.activity = remoteActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object rewardedRewardedInterstitialLoad;
        int i5 = this.kind;
        RemoteActivity remoteActivity = this.activity;
        RokuRewardedGuideDialog dialog = this.dialog;
        // The argument must be a non-null Boolean. Any other type throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        boolean z4 = ((Boolean) obj).booleanValue();
        // kind 0 is the rewarded load, 1 the rewarded interstitial load, and anything else the
        // interstitial load. All three results are handled alike, and the handler's result is
        // returned to the caller unchanged.
        switch (i5) {
            case 0:
                rewardedRewardedInterstitialLoad = RokuRewardedGuideDialog.onAdLoaded(dialog, remoteActivity, z4);
                return rewardedRewardedInterstitialLoad;
            case 1:
                rewardedRewardedInterstitialLoad = RokuRewardedGuideDialog.onAdLoaded(dialog, remoteActivity, z4);
                return rewardedRewardedInterstitialLoad;
            default:
                rewardedRewardedInterstitialLoad = RokuRewardedGuideDialog.onAdLoaded(dialog, remoteActivity, z4);
                return rewardedRewardedInterstitialLoad;
        }
    }
}
