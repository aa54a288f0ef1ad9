/*
 * Switches to the main thread and passes the rewarded interstitial, the delay flag and the
 * optional reward listener to ShowRewardedInterstitialBlock, suspending until that block returns.
 */
package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RewardedInterstitialShowJob(
        isDelayed: Boolean,
        activity: RemoteActivity,
        ad: RewardedInterstitialAd,
        callback: OnUserEarnedRewardListener?
) {
    withContext(Dispatchers.Main) {
        ShowRewardedInterstitialBlock(isDelayed, activity, ad, callback)
    }
}
