package ads.helpers

import android.view.View
import kotlinx.coroutines.CoroutineScope

/** Body of DelayedViewSwapJob: the current view goes and the next one shows in its place. */
@Suppress("FunctionName")
fun SwapViewsTask(current: View?, next: View?): suspend CoroutineScope.() -> Unit = {
    current?.visibility = View.GONE
    next?.visibility = View.VISIBLE
}
