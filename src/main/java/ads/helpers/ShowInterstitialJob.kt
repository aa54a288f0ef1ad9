/*
 * Shows a loaded interstitial by running ShowInterstitialTask on the main thread, suspending until
 * it returns. The class stores the ad and activity so the same call can be launched as a coroutine
 * body that takes a scope.
 */
package ads.helpers

import kotlinx.coroutines.CoroutineScope
import best.ldyt.remote.roku_tv.base.RemoteActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShowInterstitialJob(interstitialAd: InterstitialAd, activity: RemoteActivity) {
    withContext(Dispatchers.Main) { ShowInterstitialTask(interstitialAd, activity, null).invokeSuspend(Unit) }
}

/** The same job as a coroutine body, for Java callers (InterstitialLoadCallback) that launch it. */
class ShowInterstitialJob(
    private val interstitialAd: InterstitialAd,
    private val activity: RemoteActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and the completion value and delegates to the top-level function.
     */
    override suspend fun invoke(scope: CoroutineScope) = ShowInterstitialJob(interstitialAd, activity)
}
