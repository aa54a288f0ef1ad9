/*
 * Waits two seconds, then runs HideLoadingTask for the given activity on the main thread.
 */
package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun DelayedSaveJob(activity: RemoteActivity) {
    delay(2000L)
    withContext(Dispatchers.Main) { HideLoadingTask(activity, null).invokeSuspend(Unit) }
}
