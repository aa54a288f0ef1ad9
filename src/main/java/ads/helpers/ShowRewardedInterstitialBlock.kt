package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/**
 * Body of RewardedInterstitialShowJob: shows the rewarded interstitial over the activity unless
 * it is going away; the reward goes to callback.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ShowRewardedInterstitialBlock(
    isDelayed: Boolean,
    activity: RemoteActivity,
    ad: RewardedInterstitialAd,
    callback: OnUserEarnedRewardListener?
) {
    if (activity.isFinishing || activity.isDestroyed) {
        activity.setAdShowedFullScreenContent(false)
        return
    }
    ad.show(activity, callback ?: OnUserEarnedRewardListener { })
}
