/*
 * Waits 1.5 seconds on the calling context, then runs the sub-view layout update on the main
 * thread.
 */
package billing

import android.view.View
import best.ldyt.remote.roku_tv.subscribe.SubscribeDefFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedViewCoroutine(fragment: SubscribeDefFragment, rootView: View) {
    delay(1500L)
    withContext(Dispatchers.Main) { updateSubViewLayoutCoroutine(fragment, rootView) }
}
