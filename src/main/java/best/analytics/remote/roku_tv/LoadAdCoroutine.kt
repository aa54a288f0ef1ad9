package best.analytics.remote.roku_tv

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
