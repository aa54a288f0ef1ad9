/*
 * Finishes an interstitial request on the main thread. If the ad was skipped, it reports through
 * the callback after a short wait; otherwise it runs CacheInterstitialTask for the tag. The class
 * holds the same arguments so the function can be launched as a coroutine body that takes a scope.
 */
package ads.helpers

import kotlinx.coroutines.CoroutineScope
import best.ldyt.remote.roku_tv.base.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ShowInterstitialFlow(
        activity: RemoteActivity,
        tag: String,
        callback: (Boolean) -> Unit,
        hasSkipped: Boolean
) {
    if (hasSkipped) {
        // The skipped path waits 100 ms before ResultCallbackTask runs with the callback.
        delay(100L)
        withContext(Dispatchers.Main) { ResultCallbackTask(callback, null).invokeSuspend(Unit) }
    } else {
        withContext(Dispatchers.Main) {
            CacheInterstitialTask(activity, tag, null).invokeSuspend(Unit)
        }
    }
}

/** The same flow as a coroutine body, for Java callers (FullScreenAdCallback) that launch it. */
class ShowInterstitialFlow(
    private val activity: RemoteActivity,
    private val tag: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val callback: (Boolean) -> Unit,
    private val hasSkipped: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope and completion values are ignored; this only calls the top-level function with the
     * stored arguments.
     */
    override suspend fun invoke(scope: CoroutineScope) = ShowInterstitialFlow(activity, tag, callback, hasSkipped)
}
