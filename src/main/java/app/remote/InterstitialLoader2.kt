/*
 * Bridges an interstitial load into a suspending caller through continuation. A failure resumes it
 * with null. A success logs the mediation adapter, records the load stage and the request duration
 * from startTime, and then resumes with the ad.
 */
package app.remote

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.discovery4.AppLog
import best.analytics.remote.roku_tv.RokuAnalytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InterstitialLoader2(
    private val adName: String,
    private val startTime: Long,
    private val continuation: Continuation<InterstitialAd?>,
    private val adID: String
) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        AppLog.logger.info("onAdFailedToLoad adID=$adID   adName=$adName")
        // Each callback resumes the continuation exactly once, so the caller's suspension ends
        // whichever way the load turns out.
        continuation.resume(null)
    }


    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        AppLog.logger.logAdmob("onAdLoaded adName=$adName adapter = ${interstitialAd.responseInfo.mediationAdapterClassName}")
        val endTime = System.currentTimeMillis()
        RokuAnalytics.logAdStageEvents(1, adName)
        RokuAnalytics.logInterstitialRequestDuration(startTime = startTime, endTime = endTime)
        continuation.resume(interstitialAd)
    }
}
