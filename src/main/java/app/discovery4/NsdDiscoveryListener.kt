package app.discovery4

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.remote.PlayerDiscoveryListener

/**
 * Discovery listener of a [ServiceDiscoverer]: logs the discovery events, resolves found services
 * and passes lost services on to the discoverer's listener.
 */
class NsdDiscoveryListener(private val owner: Any,private val mode : Int) : NsdManager.DiscoveryListener {
    /**
     * Mode does not change the logged text here; it is 1 only when the discoverer was built with
     * type 1, else 0.
     */
    override fun onDiscoveryStarted(serviceType: String) {
        if(mode==0) {
            AppLog.logNsd("Service discovery started for type: $serviceType")
        }else{
            AppLog.logNsd("Service discovery started for type: $serviceType")
        }
    }

    override fun onDiscoveryStopped(serviceType: String) {
        if(mode==0) {
            AppLog.logNsd("Discovery stopped: $serviceType")
        }else{
            AppLog.logNsd("Discovery stopped: $serviceType")
        }
    }

    /**
     * Every found service starts resolving at attempt 0, so each gets up to maxAttempts tries.
     * owner must be a ServiceDiscoverer, or the cast throws ClassCastException.
     */
    override fun onServiceFound(serviceInfo: NsdServiceInfo) {
        if(mode==0) {
            // A service was found. Resolve it to get detailed information.
            AppLog.logNsd("Service found: ${serviceInfo.serviceName}")
            (owner as ServiceDiscoverer).resolveService2(serviceInfo,0)
        }else{
            // A service was found. Resolve it to get detailed information.
            AppLog.logNsd("Service found: ${serviceInfo.serviceName}")
            (owner as ServiceDiscoverer).resolveService2(serviceInfo,0)
        }
    }

    /**
     * With no listener set, the loss is only logged. An exception from onPlayerLost is printed and
     * swallowed, so it never propagates into NsdManager's callback.
     */
    override fun onServiceLost(serviceInfo: NsdServiceInfo) {
        if(mode==0) {// A service was lost. Handle this event (e.g., update UI, notify user).
            AppLog.logNsd("Service lost: ${serviceInfo.serviceName}")
            ((owner as ServiceDiscoverer).serviceListener as PlayerDiscoveryListener?)?.let {
                try {
                    it.repository.onPlayerLost(serviceInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }else{
            // A service was lost. Handle this event (e.g., update UI, notify user).
            AppLog.logNsd("Service lost: ${serviceInfo.serviceName}")
            ((owner as ServiceDiscoverer).serviceListener as PlayerDiscoveryListener?)?.let {
                try {
                    it.repository.onPlayerLost(serviceInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stopping after a failed start may itself throw, for instance IllegalArgumentException when
     * this listener is not registered. That exception is printed and ignored.
     */
    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        if(mode==0) {
            AppLog.logNsd("Discovery start failed: $serviceType with error code: $errorCode")
            // Stop the discovery process if it failed
            try {
                ((owner as ServiceDiscoverer).nsdManager as NsdManager).stopServiceDiscovery(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            AppLog.logNsd("Discovery start failed: $serviceType with error code: $errorCode")
            // Stop the discovery process if it failed
            try {
                ((owner as ServiceDiscoverer).nsdManager as NsdManager).stopServiceDiscovery(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stopping is tried once more with the same listener. Any exception is printed rather than
     * rethrown.
     */
    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        if(mode==0) {
            AppLog.logNsd("Discovery stop failed: $serviceType with error code: $errorCode")
            // Clean up the discovery process if stopping failed
            try {
                ((owner as ServiceDiscoverer).nsdManager as NsdManager).stopServiceDiscovery(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            AppLog.logNsd("Discovery stop failed: $serviceType with error code: $errorCode")
            // Clean up the discovery process if stopping failed
            try {
                ((owner as ServiceDiscoverer).nsdManager as NsdManager).stopServiceDiscovery(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
