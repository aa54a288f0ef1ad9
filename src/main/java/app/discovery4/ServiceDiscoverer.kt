package app.discovery4

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import com.google.android.gms.ads.AdListener
import app.content.ContentItem
import java.util.concurrent.Executor

/**
 * Discovers NSD services of one type and resolves each found service,
 * retrying a limited number of times.
 */
class ServiceDiscoverer{

    /**
     * Only the Context constructor stores an NsdManager and an NsdDiscoveryListener. The other
     * constructors put unrelated values into these Any? fields, and the discovery methods then
     * throw ClassCastException on their casts.
     */
    val mode : Int
    val maxAttempts : Int
    val serviceType: String?
    val nsdManager : Any?
    val listener: Any?
    @JvmField var serviceListener: Any? = null

    constructor(
        context: Context,
        type: Int
    ){
        this.mode = if(type == 1) 1 else 0

        // Initiate a new Service Discoverer with the correct service type and the NsdDiscoveryListener
        this.maxAttempts = 5
        // Type 1 selects the first service type; any other value selects the second and mode 0.
        this.serviceType = if(type == 1) "_amzn-wplay._tcp." else "_androidtvremote2._tcp"
        this.nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
        // The listener keeps this discoverer as its owner. Type 1 maps to listener mode 1,
        // everything else to 0.
        this.listener = NsdDiscoveryListener(this, if(type == 1) 1 else 0)
    }

    /**
     * In mode 3, serviceListener holds location, nsdManager holds adTypeName and listener holds
     * the AdListener.
     */
    constructor(serviceType: String?, location: String, maxAttempts: Int, adTypeName: String, listener: AdListener?){
        this.mode = 3
        this.serviceType = serviceType
        this.serviceListener = location
        this.maxAttempts = maxAttempts
        this.nsdManager = adTypeName
        this.listener = listener
    }

    /**
     * In mode 2, nsdManager and listener hold the Int? arguments.
     */
    constructor(serviceListener: ContentItem?, nsdManager: Int?, listener: Int?, serviceType: String?, maxAttempts: Int) {
        this.mode = 2
        this.serviceListener = serviceListener
        this.nsdManager = nsdManager
        this.listener = listener
        this.serviceType = serviceType
        this.maxAttempts = maxAttempts
    }


    /**
     * Starts the service discovery.
     * @param serviceType The type of the service to discover.
     */
    fun startDiscovery(serviceType: String) {
        // This uses the serviceType parameter, not the field. discoverServices throws
        // IllegalArgumentException if this listener is already in use.
        if(mode==0) {
            (nsdManager as NsdManager).discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, listener as NsdDiscoveryListener)
        }else{
            (nsdManager as NsdManager).discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, listener as NsdDiscoveryListener)
        }
    }

    /**
     * Attempts to resolve a discovered service.
     * @param serviceInfo The discovered service information.
     * @param attempt The current attempt number.
     */
    fun resolveService2(serviceInfo: NsdServiceInfo, attempt: Int,) {
        // An attempt at or beyond maxAttempts ends resolving silently, with no callback. Mode only
        // selects the mode value (0 or 1) passed to the callback.
        if(mode==0) {
            // Check if the attempt counter has exceeded the maximum allowed attempts
            if (attempt < maxAttempts) {
                // On API 34+ the callback stays registered, so onServiceUpdated can fire
                // repeatedly. The executor runs each callback directly on the delivering thread.
                // Older versions get one result per resolveService call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Register a callback to resolve the service using the new API for newer Android versions (API 34+)
                    (nsdManager as NsdManager).registerServiceInfoCallback(
                        serviceInfo,
                        Executor { it.run() },
                        ServiceInfoCallbackImpl(attempt, 0, serviceInfo, this)
                    )
                } else {
                    // Use the deprecated resolveService method for older Android versions
                    (nsdManager as NsdManager).resolveService(serviceInfo, ServiceResolveListener(attempt, 0, serviceInfo, this))
                }
            }
        }else{
            // Check if the attempt counter has exceeded the maximum allowed attempts
            if (attempt < maxAttempts) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Register a callback to resolve the service using the new API for newer Android versions (API 34+)
                    (nsdManager as NsdManager).registerServiceInfoCallback(serviceInfo,
                        Executor { it.run() },
                        ServiceInfoCallbackImpl(attempt, 1, serviceInfo, this)
                    )
                } else {
                    // Use the deprecated resolveService method for older Android versions
                    (nsdManager as NsdManager).resolveService(serviceInfo, ServiceResolveListener(attempt, 1, serviceInfo, this)
                    )
                }
            }
        }
    }

    /**
     * Stops the ongoing service discovery.
     */
    fun stopDiscovery() {
        // stopServiceDiscovery throws when discovery is not running; that is printed and ignored,
        // so calling stop twice is harmless.
        if(mode==0) {
            try {
                (nsdManager as NsdManager).stopServiceDiscovery(listener as NsdDiscoveryListener)
            }catch (e : java.lang.Exception){
                e.printStackTrace()
            }
        }else{
            try {
                (nsdManager as NsdManager).stopServiceDiscovery(listener as NsdDiscoveryListener)
            }catch(e: java.lang.Exception){
                e.printStackTrace()
            }
        }
    }
}
