/*
 * Load callback for one interstitial request. A failure logs the ad and relaunches
 * AdManager.loadInterstitial on AdManager's scope with the same context, id, name and key, so each
 * failure starts another load for that key. A success logs the mediation adapter and the load
 * duration, caches the ad with a timestamp under key, clears the loading flag and resets the
 * request count.
 */
package app.remote

import android.content.Context
import best.analytics.remote.roku_tv.RokuAnalytics
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.launch
import app.discovery4.AppLog

class InterstitialLoader(
        private val context: Context,
        private val adID: String,
        private val requestTime: Long,
        private val adName: String,
        private val key: String,
    ) : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            AppLog.log("onAdFailedToLoad adID=" + adID + "  adName=" + adName)
            AdManager.scope.launch {
                AdManager.loadInterstitial(context, adID, adName, key)
            }
        }

        override fun onAdLoaded(ad: InterstitialAd) {
            super.onAdLoaded(ad)
            val endTime = System.currentTimeMillis()
            AppLog.log("onAdLoaded adID=$adID adName=$adName adapter = ${ad.responseInfo.mediationAdapterClassName}")
            RokuAnalytics.logAdStageEvents(1, adName)
            RokuAnalytics.logInterstitialRequestDuration(
                startTime = requestTime,
                endTime = endTime
            )
            // The timestamp is read again here rather than reusing endTime, so the cached value
            // can be slightly later than the duration reported above.
            AdManager.interstitialAds.put(key, Pair(System.currentTimeMillis(), ad))
            AdManager.adLoading.put(key, false)
            AdManager.resetRequestCount(key)

        }


    }
