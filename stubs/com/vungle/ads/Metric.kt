// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

/** A timed SDK metric: markStart and markEnd bound the interval. */
open class Metric(val type: EventType) {
    var startTime: Long? = null
        private set
    var endTime: Long? = null
        private set

    fun markStart() {
        startTime = System.currentTimeMillis()
    }

    fun markEnd() {
        endTime = System.currentTimeMillis()
    }

    fun duration(): Long? = startTime?.let { s -> endTime?.let { it - s } }
}
