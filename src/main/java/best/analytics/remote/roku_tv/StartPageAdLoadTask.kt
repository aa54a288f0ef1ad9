/*
 * Waits one second on the IO dispatcher, then asks the view model to load a native ad for the
 * given slot.
 */
package best.analytics.remote.roku_tv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StartPageAdLoadTask(
    viewModel: ApplicationViewModel,
    slot: String,
) {
    withContext(Dispatchers.IO) {
        DelayTask()
    }
    // The load runs back on the caller's context after the delay. The adapter's failure path
    // reuses this task, so each retry is spaced by the delay.
    viewModel.loadStartPageNativeAd(slot)
}
