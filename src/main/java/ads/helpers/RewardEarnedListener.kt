package ads.helpers

import app.callback.RemoteConfigHolder
import app.discovery4.AppLog
import best.analytics.remote.roku_tv.RokuAnalytics
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import proxy.DeviceUtil

/**
 * Reward of the rewarded ads (ShowRewardedAdJob's, and the rewarded guide's rewarded interstitial):
 * the pending count becomes the remote-config roku_rewarded_number (not added to); the reward amount
 * and type are only logged.
 */
class RewardEarnedListener : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val rewardedNumber = RemoteConfigHolder.getInstance().remoteConfig.getLong("roku_rewarded_number")
        AppLog.info("key = roku_rewarded_number , value = $rewardedNumber")
        DeviceUtil.pendingEcpCount = rewardedNumber
        RokuAnalytics.logFirebaseEvent("roku_rewarded_ads_get_reward")
        AppLog.i("rewardAmount = ${rewardItem.amount} , rewardType = ${rewardItem.type}")
    }
}
