/*
 * Handles the result of a rewarded interstitial load for one adPosition. On success it caches the
 * ad with its load time in AdManager.rewardedInterstitialAds, clears that position's loading flag
 * and resets its request count. On failure it passes the same request to loadInterstitialJob on
 * AdManager.scope.
 */
package app.remote

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import app.discovery4.AppLog
import best.analytics.remote.roku_tv.RokuAnalytics
import kotlinx.coroutines.launch

class RewardedInterstitialLoader(
    private val context: Context,
    private val adID: String,
    private val startTime: Long,
    private val adName: String,
    private val adPosition: String
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        AppLog.logger.info("onAdFailedToLoad adID=$adID  adName=$adName")
        // The retry is launched on AdManager.scope, and adLoading for this position is not changed
        // here.
        AdManager.scope.launch {
            loadInterstitialJob(
                context,
                adID,
                adName,
                adPosition
            )
        }
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        super.onAdLoaded(ad)
        val endTime = System.currentTimeMillis()
        AppLog.logger.logAdmob("onAdLoaded adID=$adID adName=$adName adapter = ${ad.responseInfo.mediationAdapterClassName}")
        RokuAnalytics.logAdStageEvents(1, adName)
        RokuAnalytics.logInterstitialRequestDuration(startTime = startTime, endTime = endTime)
        // The time is read again here, just after endTime, and stored as the pair's first value
        // next to the ad.
        AdManager.rewardedInterstitialAds[adPosition] = Pair(System.currentTimeMillis(), ad)
        AdManager.adLoading[adPosition] = false
        AdManager.resetRequestCount(adPosition)
    }
}
