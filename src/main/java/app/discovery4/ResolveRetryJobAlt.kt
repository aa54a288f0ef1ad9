/*
 * Waits 500 ms, then calls resolveService2 with attempt plus one; resolveService2 ignores attempts
 * at or above maxAttempts.
 */
package app.discovery4

import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.delay

internal class ResolveRetryJobAlt(
    private val discoverer: ServiceDiscoverer,
    private val serviceInfo: NsdServiceInfo,
    private val attempt: Int,
) {
    suspend fun run() {
        delay(500L)
        discoverer.resolveService2(serviceInfo, attempt + 1)
    }
}
