/*
 * Switches to the main dispatcher and runs SplashAdShower with the given interstitial, adId and
 * showOpenAd. It suspends until that runner's invokeSuspend completes.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenAdShower(
    private val activity: SplashPageActivity,
    private val showOpenAd: Boolean,
    private val adId: String,
    private val ad: InterstitialAd,
) {
    suspend fun execute() {
        withContext(Dispatchers.Main) {
            SplashAdShower(activity, showOpenAd, adId, ad, null).invokeSuspend(Unit)
        }
    }
}
