/*
 * Reacts to native ad lifecycle callbacks for one ad slot. Each callback logs under adLabel, and
 * clicks, impressions and loads also send a stage event to RokuAnalytics. Failures and impressions
 * feed back into AdManager, which retries or refills the slot keyed by cacheKey through
 * loadNativeAd with the original adName.
 */
package app.remote

import android.content.Context
import app.discovery4.AppLog
import best.analytics.remote.roku_tv.ApplicationViewModel
import best.analytics.remote.roku_tv.RokuAnalytics
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdEventListener(
    private val adName: String,
    private val cacheKey: String,
    private val context: Context,
    private val viewModel: ApplicationViewModel
) : AdListener() {
    /**
     * Starts as adName but can be reassigned; only logs and analytics read it, while reloads still
     * pass adName.
     */
    var adLabel: String = adName
    override fun onAdClicked() {
        super.onAdClicked()
        AppLog.logger.i("onAdClicked adName=$adLabel")
        RokuAnalytics.logAdStageEvents(4, adLabel)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        AppLog.logger.i("onAdClosed adName=$adLabel")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AppLog.logger.i(
            "onAdFailedToLoad adName=" + this.adLabel +
                    " message=" + loadAdError.message + " adapter=" + if (loadAdError.getResponseInfo() == null) null else loadAdError.getResponseInfo()?.getMediationAdapterClassName()
        )
        // The count is raised before the limit check, so the failure that just happened is already
        // counted when isUnderRequestLimit(5, cacheKey) decides on a retry. Once it refuses,
        // resetRequestCount clears the count for the next failure chain.
        AdManager.incrementRequestCount(cacheKey)
        if (AdManager.isUnderRequestLimit(5, cacheKey)) {
            AdManager.loadNativeAd(context, viewModel, adName, true)
        } else {
            AdManager.resetRequestCount(cacheKey)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AppLog.logger.i("onAdImpression adName=$adLabel")
        RokuAnalytics.logAdStageEvents(3, adLabel)
        // An impression uses up the cached ad, so the slot gets a zero time and a null ad before a
        // new load starts with false, unlike the true passed after a failure.
        AdManager.nativeAds[cacheKey] = Pair(0L, null)
        AdManager.loadNativeAd(context, viewModel, adName, false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        AppLog.logger.i("onAdLoaded adName=$adLabel")
        RokuAnalytics.logAdStageEvents(1, adLabel)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AppLog.logger.i("onAdOpened adName=$adLabel")
    }

    override fun onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked()
        AppLog.logger.i("onAdSwipeGestureClicked adName=$adLabel")
    }
}
