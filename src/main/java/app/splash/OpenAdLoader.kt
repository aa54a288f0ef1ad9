/*
 * Uses the same gate as the fallback loader but runs CacheInterstitialAdJob. When showOpenAd is
 * false, that job runs for adId on the main thread. When it is true, execute returns at once.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenAdLoader(
    private val showOpenAd: Boolean,
    private val activity: SplashPageActivity,
    private val adId: String,
) {
    suspend fun execute() {
        if (!showOpenAd) {
            withContext(Dispatchers.Main) {//主线程
                CacheInterstitialAdJob(activity, adId, null).invokeSuspend(Unit)
            }
        }
    }
}
