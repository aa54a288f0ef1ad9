package app.discovery4

import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.delay

/** Waits briefly, then asks the owner to resolve the service again with the next attempt number. */
class NsdRetryTaskAlt(
    private val owner: ServiceDiscoverer,
    private val serviceInfo: NsdServiceInfo,
    private val attempt: Int
) {
    /**
     * Waits 500 ms before retrying, passing attempt + 1 to the owner.
     */
    suspend operator fun invoke() {
        delay(500L)
        owner.resolveService2(serviceInfo, attempt + 1)
    }
}
