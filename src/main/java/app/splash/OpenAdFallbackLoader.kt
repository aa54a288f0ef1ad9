/*
 * Runs only when showOpenAd is false. It runs CacheInterstitialAdTask for adId on the main thread
 * and suspends until its invokeSuspend returns. Otherwise it does nothing.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenAdFallbackLoader(
    private val showOpenAd: Boolean,
    private val activity: SplashPageActivity,
    private val adId: String,
) {
    suspend fun execute() {
        if (!showOpenAd) {
            withContext(Dispatchers.Main) {//主线程
                CacheInterstitialAdTask(activity, adId, null).invokeSuspend(Unit)
            }
        }
    }
}
