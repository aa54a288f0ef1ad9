/*
 * Builds a coroutine body that waits for the observer's poll interval in milliseconds and then
 * returns.
 */
package ads.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private fun positionPollCoroutine(observer: MediaViewObserver): suspend CoroutineScope.() -> Unit = {
    delay(observer.pollIntervalMs)
}
