/*
 * Coroutine body that waits three seconds and then runs SwapViewsTask on the main dispatcher for
 * the current and next views.
 */
package ads.helpers

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedViewSwapJob(val current: View, val next: View) : suspend (CoroutineScope) -> Unit {
    /** For Java callers (AdViewCallback), which pass a completion slot last. */
    constructor(current: View, next: View, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(current, next)

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends on the caller's dispatcher. Cancellation during this wait throws, so the swap
        // never runs.
        delay(3000L)
        withContext(Dispatchers.Main, SwapViewsTask(current, next))
    }
}
