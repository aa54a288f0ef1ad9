/*
 * Coroutine body that caches the next interstitial for a location. Unless ads are removed, it
 * switches to the main dispatcher and calls CacheNextInterstitialTask.invokeSuspend(Unit) directly
 * with startCallback, the activity, the location and a null completion.
 */
package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityAdLoader(
    val activity: RemoteActivity,
    val location: String,
    val startCallback: (Any?) -> Unit,
    val isRemoveAds: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** For Java callers (FullScreenAdCallback), which pass a completion slot third. */
    constructor(
        activity: RemoteActivity,
        location: String,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
        startCallback: (Any?) -> Unit,
        isRemoveAds: Boolean
    ) : this(activity, location, startCallback, isRemoveAds)

    override suspend fun invoke(scope: CoroutineScope) {
        // When isRemoveAds is true nothing runs, so startCallback is never invoked.
        if (!isRemoveAds) {
            withContext(Dispatchers.Main) { CacheNextInterstitialTask(startCallback, activity, location, null).invokeSuspend(Unit) }
        }
    }
}
