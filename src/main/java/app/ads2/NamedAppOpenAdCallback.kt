/*
 * Logs app-open ad load results under one fixed ad name, with the current time in milliseconds. A
 * successful load also reports stage code 1 to RokuAnalytics, and subclasses decide what to do
 * with the loaded AppOpenAd.
 */
package app.ads2

import best.analytics.remote.roku_tv.RokuAnalytics
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import app.discovery4.AppLog

abstract class NamedAppOpenAdCallback : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * The name is fixed for every instance.
     */
    val adName: String = "roku_android_startapp"

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AppLog.logger.admob("onAdFailedToLoad adName=$adName time=${System.currentTimeMillis()}")
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        AppLog.logger.admob("onAdLoaded adName=$adName time=${System.currentTimeMillis()}")
        RokuAnalytics.logAdStageEvents(1,adName)
    }
}
