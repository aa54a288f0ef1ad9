package app.remote

/** Wall-clock time in epoch millis for the ad load times AdManager keeps (app open, rewarded). */
object AdClock {
    fun now(): Long = System.currentTimeMillis()
}

typealias TimeProvider = AdClock
