/*
 * Suspends the caller for 500 ms, then runs ChannelRefreshCoroutine for this fragment on the main
 * dispatcher and resumes once it finishes.
 */
package best.ldyt.remote.roku_tv.ui.fragment.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟500ms后在主线程继续执行
 */
internal suspend fun ChannelFragment.delayedLoad() {
    delay(500)
    withContext(Dispatchers.Main, ChannelRefreshCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
}
