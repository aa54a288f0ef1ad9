package best.analytics.remote.roku_tv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The callback runs on the main thread only when newStartPage is false; otherwise nothing happens.
 */
private suspend fun loadAd(newStartPage: Boolean, booleanCallback: suspend () -> Unit) {
    if (!newStartPage) {
        withContext(Dispatchers.Main) {
            booleanCallback()
        }
    }
}

/**
 * For AdCallback on the main screen: once the ad is gone (showing false) the callback gets true
 * on the main thread.
 */
class LoadAdCoroutine(
    private val showing: Boolean,
    private val callback: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAd(showing) { callback.invoke(true) }
}
