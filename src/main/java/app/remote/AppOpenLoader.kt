/*
 * Receives the result of an app-open ad request. A loaded ad is stored in AdManager with its
 * AdClock load time before onLoaded gets it. A failure runs onFailed and then calls startAds on
 * AdManager.scope.
 */
package app.remote

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import app.ads2.NamedAppOpenAdCallback
import app.splash.SplashAdHandler
import best.analytics.remote.roku_tv.CastFragmentAction
import kotlinx.coroutines.launch

class AppOpenLoader(
    private val context: Context,
    private val onFailed: CastFragmentAction,
    private val onLoaded: SplashAdHandler
) : NamedAppOpenAdCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        onFailed.invoke()
        AdManager.scope.launch { startAds(context) }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        AdManager.appOpenAd = ad
        AdManager.appOpenLoadTime = AdClock.now()
        onLoaded.invoke(ad)
    }
}
