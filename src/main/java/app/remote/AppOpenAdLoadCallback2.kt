/*
 * Delivers app open ad load results in one of two ways chosen by mode. With mode 0, callback must
 * be a Context: a loaded ad is stored in AdManager with its AdClock load time, and a failure
 * launches another loadAppOpenAd on AdManager.scope. Any other mode treats callback as a
 * Continuation and resumes it with the ad, or with null on failure.
 */
package app.remote

import android.content.Context
import app.ads2.NamedAppOpenAdCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.launch

class AppOpenAdLoadCallback2(private val callback: Any, private val mode: Int) : NamedAppOpenAdCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (mode) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                val context = callback as Context
                AdManager.scope.launch { AdManager.loadAppOpenAd(context) }
            }

            else -> {
                super.onAdFailedToLoad(loadAdError)
                (callback as Continuation<AppOpenAd?>).resume(null)
            }
        }
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        when (mode) {
            0 -> {
                super.onAdLoaded(appOpenAd)
                AdManager.appOpenAd = appOpenAd
                AdManager.appOpenAdLoadTime = AdClock.now()
            }

            else -> {
                super.onAdLoaded(appOpenAd)
                (callback as Continuation<AppOpenAd?>).resume(appOpenAd)
            }
        }
    }
}
