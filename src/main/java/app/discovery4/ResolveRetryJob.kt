/*
 * Waits 500 ms, then calls resolveService2 again with attempt plus one, which stops once
 * maxAttempts is reached.
 */
package app.discovery4

import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.delay

internal class ResolveRetryJob(
    private val discoverer: ServiceDiscoverer,
    private val serviceInfo: NsdServiceInfo,
    private val attempt: Int,
) {
    suspend fun run() {
        delay(500L)
        discoverer.resolveService2(serviceInfo, attempt + 1)
    }
}
