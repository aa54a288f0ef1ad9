/*
 * Runs ReloadAdTask on the main thread once a minute while the activity is visible, starting after
 * a first one-minute wait.
 */
package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun ReviewPromptLoop(activity: RemoteActivity, scope: CoroutineScope) {
    if (!scope.isActive) return
    delay(60000L)
    while (true) {
        if (activity.isActivityVisible) {
            withContext(Dispatchers.Main) { ReloadAdTask(activity, null).invokeSuspend(Unit) }
        }
        // Cancellation is checked here and before the first wait, and delay also throws when
        // cancelled, so a reload that has already started still finishes.
        if (!scope.isActive) break
        delay(60000L)
    }
}
