/*
 * Switches to the main dispatcher to pass the possibly null app-open ad to the splash activity's
 * showAppOpenAd.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showAppOpenAd2(activity: SplashPageActivity, appOpenAd: AppOpenAd?) {
    withContext(Dispatchers.Main){
        activity.showAppOpenAd(appOpenAd)
    }
}
