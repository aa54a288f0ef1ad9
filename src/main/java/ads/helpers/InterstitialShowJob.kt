/*
 * Coroutine body that moves to the main dispatcher and runs InterstitialShowTask with the removal
 * flag, the activity and the loaded InterstitialAd.
 */
package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InterstitialShowJob(
    val isRemoveAds: Boolean,
    val activity: RemoteActivity,
    val interstitialAd: InterstitialAd
) : suspend (CoroutineScope) -> Unit {
    /** For Java callers (InterstitialLoadCallback), which pass a completion slot last. */
    constructor(
        isRemoveAds: Boolean,
        activity: RemoteActivity,
        interstitialAd: InterstitialAd,
        @Suppress("UNUSED_PARAMETER") completion: Any?
    ) : this(isRemoveAds, activity, interstitialAd)

    override suspend fun invoke(scope: CoroutineScope) {
        // isRemoveAds is not checked here; it is passed on to InterstitialShowTask, which runs as
        // the block on the main thread.
        withContext(Dispatchers.Main, InterstitialShowTask(isRemoveAds, activity, interstitialAd))
    }
}
