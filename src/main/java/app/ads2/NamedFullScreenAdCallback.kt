/*
 * Logs full-screen ad callbacks by ad name and reports click (code 4) and impression (code 3)
 * events to RokuAnalytics. For type 0 it also measures the seconds between one show and the next.
 * The previous show's timestamp lives in DeviceUtil.ecpTotalCount, which every type-0 instance
 * shares. The first show only records that timestamp, and each later show logs the gap as
 * roku_interstitial_imp_duration before overwriting it.
 */
package app.ads2

import android.os.Bundle
import best.analytics.remote.roku_tv.RokuAnalytics
import app.callback.AnalyticsHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.discovery4.AppLog
import proxy.DeviceUtil

abstract class NamedFullScreenAdCallback(val adName:String,private var type: Int) : FullScreenContentCallback() {

    /**
     * The no-argument form uses the fixed app-open name with type 1, so it never takes the
     * duration path.
     */
    constructor() : this("roku_android_startapp", 1)

    final override fun onAdClicked() {
        super.onAdClicked()
        AppLog.logger.admob("onAdClicked adName=$adName")
        // Both branches send the same event, so type does not change click or impression
        // reporting.
        if (type == 0) {
            RokuAnalytics.logAdStageEvents(4,adName)
        }
        else{
            RokuAnalytics.logAdStageEvents(4,adName)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AppLog.logger.admob("onAdDismissedFullScreenContent adName=$adName")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AppLog.logger.admob("onAdFailedToShowFullScreenContent adName=$adName")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AppLog.logger.admob("onAdImpression adName=$adName")
        if (type == 0) {
            RokuAnalytics.logAdStageEvents(3,adName)
        }
        else{
            RokuAnalytics.logAdStageEvents(3, adName)
        }
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AppLog.logger.admob("onAdShowedFullScreenContent adName=$adName")
        // only type 0 reports the seconds between two interstitial shows
        if (type == 0) {
            var time = System.currentTimeMillis()
            var diffTima = DeviceUtil.ecpTotalCount
            // A stored value of zero means no earlier show was recorded, so no duration event is
            // sent. For example, a stored 10_000 ms and a current 25_500 ms give 15 seconds,
            // because integer division drops the 500.
            if (diffTima > 0) {
                var timeInSec = Math.abs(time - diffTima) / 1000
                val params = Bundle()
                params.putLong("imp_duration", timeInSec)
                AppLog.logger.admob("[roku_interstitial_imp_duration] $params")
                AnalyticsHolder.analytics.logEvent("roku_interstitial_imp_duration", params)
            }
            // This runs even when no event was sent, so the first show still sets the start point
            // for the next one.
            DeviceUtil.ecpTotalCount = time
        }
    }
}
