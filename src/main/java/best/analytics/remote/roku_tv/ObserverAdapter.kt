package best.analytics.remote.roku_tv

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bridges a one-argument function to [Observer] for LiveData observation.
 * Implements [FunctionAdapter] so that two adapters around the same callback are equal.
 */
class ObserverAdapter(
    // index of the call site; every kind behaves the same
    kind: Int,
    private val callback: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    /**
     * Equality and hashCode both use only the callback, so a new adapter around the same callback
     * matches the registered one, for example in removeObserver.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            this.callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun getFunctionDelegate(): Function<*> = callback
}
