package ads.helpers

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
    // When skipped, no ad is cached. The callback runs on main after a 100 ms delay.
    if (hasSkipped) {
        delay(100L)
        withContext(Dispatchers.Main) { ResultCallbackTask(callback) }
    } else {
        withContext(Dispatchers.Main) {
            CacheInterstitialTask(activity, tag)
        }
    }
}
