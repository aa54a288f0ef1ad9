// Stand-in for the Fire TV (WhisperPlay/Fling) SDK's player discovery (not served): holds what the
// app sets up before a search (callback, service id and filter, found devices) and the running
// search; no Fire TV answers on this machine, so a search finds nothing.
package discovery

import android.content.Context
import service.ServiceFilter

object DiscoveryService {
    @Volatile
    var listener: Any? = null
        private set

    fun start(context: Context, listener: Any?) {
        this.listener = listener
    }

    fun stop() {
        listener = null
    }
}

/** One discovery session of the SDK, bound to a context. */
class DiscoveryController(val context: Context) {
    fun stop() = DiscoveryService.stop()
}

/** The SDK's search registry: whom to tell, which service to look for, what was found. */
object DiscoveryRegistry {
    var callback: Any? = null
    var serviceId: String = ""
    var serviceFilter: ServiceFilter? = null
    val devices: MutableList<Any> = mutableListOf()
    val listener: Any? = null
}
