/*
 * Keeps AdManager.rewardedAd in step with the latest rewarded load. A failure clears it and
 * reports false to the optional callback. A success stores the ad and its AdClock time in
 * suspendResult before passing the ad on.
 */
package app.remote

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.helpers.RewardedAdCallback
import app.discovery4.AppLog

class RewardedLoader(private val callback: RewardedAdCallback?) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AppLog.logger.info("onAdFailedToLoad adName=$adName")
        AdManager.rewardedAd = null
        callback?.onLoadResult(false)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        AppLog.logger.logAdmob("onAdLoaded adName=$adName ")
        AdManager.rewardedAd = ad
        AdManager.suspendResult = AdClock.now()
        callback?.onAdLoaded(AdManager.rewardedAd!!)
    }

    private val adName = "roku_android_reward"
}
