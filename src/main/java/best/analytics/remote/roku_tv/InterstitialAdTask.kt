/*
 * Shows an already loaded interstitial ad by running its show coroutine directly on the main
 * dispatcher.
 */
package best.analytics.remote.roku_tv

import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InterstitialAdTask(
    activity: RokuTvMainActivity,
    interstitialAd: InterstitialAd,

    ) {
    // The show coroutine is started here with Unit, so it runs on the main thread.
    withContext(Dispatchers.Main) {
        InterstitialShowCoroutine(activity, interstitialAd, null).invokeSuspend(Unit)
    }

}
