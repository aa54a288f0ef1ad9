/*
 * Logs each AdMob AdListener callback with the ad's name. On load, impression and click it also
 * reports a RokuAnalytics stage event, with codes 1, 3 and 4. Subclasses may override only the
 * failure and impression hooks. The other callbacks are final, so their logging always runs.
 */
package app.ads2

import best.analytics.remote.roku_tv.RokuAnalytics
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.discovery4.AppLog

abstract class NamedAdListener(val adName: String) : AdListener() {
    final override fun onAdClicked() {
        super.onAdClicked()
        AppLog.logger.admob("onAdClicked adName=$adName")
        RokuAnalytics.logAdStageEvents(4,adName)
    }

    final override fun onAdClosed() {
        super.onAdClosed()
        AppLog.logger.admob("onAdClosed adName=$adName")
    }

    /**
     * The adapter class is read from the response info with a safe call, so a failure with no
     * response info logs null for it.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AppLog.logger.admob("onAdFailedToLoad adName=$adName message=${loadAdError.message} adapter=${loadAdError.responseInfo?.mediationAdapterClassName}")
    }

    /**
     * An override that skips super drops this log line and the stage-3 event.
     */
    override fun onAdImpression() {
        super.onAdImpression()
        AppLog.logger.admob("onAdImpression adName=$adName")
        RokuAnalytics.logAdStageEvents(3,adName)
    }

    final override fun onAdLoaded() {
        super.onAdLoaded()
        AppLog.logger.admob("onAdLoaded adName=$adName")
        RokuAnalytics.logAdStageEvents(1,adName)
    }

    final override fun onAdOpened() {
        super.onAdOpened()
        AppLog.logger.admob("onAdOpened adName=$adName")
    }

    final override fun onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked()
        AppLog.logger.admob("onAdSwipeGestureClicked adName=$adName")
    }
}
