/*
 * Coroutine body that runs ActivityClickListener, the block given to withContext, on the main
 * dispatcher, unless ads are removed.
 */
package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityAdPreloader(
    val activity: RemoteActivity,
    val location: String,
    val clickListener: (Any?) -> Unit,
    val isRemoveAds: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A true isRemoveAds skips the work, and clickListener is never invoked.
        if (!isRemoveAds) {
            withContext(Dispatchers.Main, ActivityClickListener(clickListener, activity, location))
        }
    }
}
