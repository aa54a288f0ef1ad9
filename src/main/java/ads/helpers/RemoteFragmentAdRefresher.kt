package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class RemoteFragmentAdRefresher(val fragment: RemoteFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Once a minute, reload the ad on the main thread while the fragment is in the foreground
        while (scope.isActive) {
            // Waiting first means nothing reloads at start; the first reload comes a minute in.
            delay(60_000L)
            // Ticks while paused are skipped, not queued.
            if (fragment.isResumed) {
                withContext(Dispatchers.Main) { ReloadFragmentAdTask(fragment, null).invokeSuspend(Unit) }
            }
        }
    }
}
