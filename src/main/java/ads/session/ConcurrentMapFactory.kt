/*
 * Supplies a new, empty ConcurrentHashMap on each invoke call through the shared zero-argument
 * INSTANCE.
 */
package ads.session

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda

class ConcurrentMapFactory(arity: Int) : Function0<Any>, Lambda<Any>(arity) {
    override fun invoke(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
    companion object {
        val INSTANCE = ConcurrentMapFactory(0)
    }
}
