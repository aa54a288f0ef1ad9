/*
 * Handles the API 34+ service-info callback that ServiceDiscoverer.resolveService2 registers. If
 * registration fails, it logs the error and, after 500 ms on the IO dispatcher, calls
 * resolveService2 again with attempt + 1. With maxAttempts 5, that allows attempts 0 to 4. Each
 * update starts ResolveDeviceCoroutine in the repository scope of the discoverer's serviceListener
 * when that listener is set. Both mode branches act alike; only mode 0 goes through
 * ResolveRetryJob.
 */
package app.discovery4

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.remote.PlayerDiscoveryListener
import app.remote.ResolveDeviceCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ServiceInfoCallbackImpl(private val attempt : Int,private val mode : Int,private val serviceInfo : NsdServiceInfo,private val discoverer : Any) :
    NsdManager.ServiceInfoCallback {
    override fun onServiceInfoCallbackRegistrationFailed(errorCode: Int) {
        if(mode==0) {
            AppLog.logNsd("Service resolve failed: ${serviceInfo.serviceName} with error code: $errorCode")
            // Retry resolving the service with incremented attempt counter if the limit is not exceeded
            val retryJob = ResolveRetryJob(discoverer as ServiceDiscoverer, serviceInfo, attempt)
            // Each failure starts its own coroutine, so the 500 ms delay never blocks the inline
            // executor that delivers this callback.
            CoroutineScope(Dispatchers.IO).launch {
                retryJob.run()
            }
        }else{
            AppLog.logNsd("Service resolve failed: ${serviceInfo.serviceName} with error code: $errorCode")
            // Retry resolving the service with incremented attempt counter if the limit is not exceeded
            val owner = discoverer as ServiceDiscoverer
            CoroutineScope(Dispatchers.IO).launch {
                delay(500L)
                owner.resolveService2(serviceInfo, attempt + 1)
            }
        }
    }

    /**
     * Unregistration and per-service loss are ignored; lost services reach the repository through
     * NsdDiscoveryListener.onServiceLost instead.
     */
    override fun onServiceInfoCallbackUnregistered() {}

    override fun onServiceLost() {}

    override fun onServiceUpdated(serviceInfo: NsdServiceInfo) {
        if(mode==0) {
            ((discoverer as ServiceDiscoverer).serviceListener as PlayerDiscoveryListener?)?.let {
                // Only exceptions thrown while launching are caught; failures inside
                // ResolveDeviceCoroutine escape this try.
                try {
                    it.repository.coroutineScope.launch {
                        ResolveDeviceCoroutine(serviceInfo, it.repository).run()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }else{
            ((discoverer as ServiceDiscoverer).serviceListener as PlayerDiscoveryListener?)?.let {
                try {
                    it.repository.coroutineScope.launch {
                        ResolveDeviceCoroutine(serviceInfo, it.repository).run()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }    }
}
