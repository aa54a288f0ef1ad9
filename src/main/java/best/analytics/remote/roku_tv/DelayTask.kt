/*
 * Suspends the caller for one second without blocking its thread.
 */
package best.analytics.remote.roku_tv

import kotlinx.coroutines.delay

suspend fun DelayTask() {
    delay(1000L)
}
