/*
 * Turns lifecycle events of whatever owner this observer is registered on into calls on the
 * callback. ON_START reports a move to the foreground, ON_STOP a move to the background, and every
 * other event is ignored.
 */
package best.ldyt.remote.roku_tv.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import w.ButtonCallback

class RokuAppLifecycleObserver(private val callback: ButtonCallback) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> callback.onMoveToForeground()
            Lifecycle.Event.ON_STOP -> callback.onMoveToBackground()
            else -> {}
        }
    }
}
