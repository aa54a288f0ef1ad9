package ads.helpers

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedViewSwapJob(val current: View, val next: View) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The swap happens three seconds after invoke; cancelling the scope before then skips it.
        delay(3000L)
        withContext(Dispatchers.Main, SwapViewsTask(current, next))
    }
}
