/*
 * Keeps the shared list of discovered TVs and the discovery machinery that fills it. One instance
 * from getInstance owns a CopyOnWriteArrayList of DeviceInfo, and UPnP search answers flow through
 * registryListener to recentTracker. Removals come back through the removeDeviceBy methods, which
 * match by name plus address, or by name plus type for UPnP. Adds and removals hold lock, and each
 * successful removal calls RokuCastManager.signalRefresh. updateDeviceWeight ranks devices by kind
 * and flags the one that matches the stored historical device as recent.
 */
package app.remote

import android.net.nsd.NsdServiceInfo
import app.discovery2.DeviceEntry
import app.discovery4.MediaUtils
import app.discovery4.ServiceDiscoverer
import best.analytics.remote.roku_tv.RokuTvApplication
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.fourthline.cling.UpnpService
import org.fourthline.cling.UpnpServiceImpl
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.registry.DefaultRegistryListener
import org.fourthline.cling.registry.Registry
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Singleton manager for Roku device discovery and management.
 * Handles device storage, discovery services and historical device tracking.
 */
class DeviceManager {
    @JvmField val logger = com.bumptech.glide.c_2.logger()

    // Device type constants
    internal val fireTvType = "fire tv"
    internal val androidTvType = "android tv"
    internal val samsungTvType = "samsung tv"

    // Core service components
    internal val devices: CopyOnWriteArrayList<DeviceInfo> = CopyOnWriteArrayList()
    /**
     * While this is null, loadHistoricalDevice finds no stored JSON and returns null, so no device
     * is marked recent.
     */
    var application: RokuTvApplication? = null
    private var connection: Any? = null

    // Fire TV search (the WhisperPlay SDK): the running session and whom it reports to.
    var discoveryController: discovery.DiscoveryController? = null
    var discoveryCallback: Any? = null
    private var firstDiscovery: ServiceDiscoverer? = null
    private var secondDiscovery: ServiceDiscoverer? = null
    @JvmField val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Guards the scan-then-change steps in addDevice and the removal methods. The list is safe for
     * single operations, but a scan followed by add or removeAt needs the lock to stay consistent.
     */
    private val lock = Any()

    // Discovery listeners
    private val recentTracker = DeviceListener(this)
    private val weightUpdater = PlayerDiscoveryListener(this)
    private val resolveTracker = PlayerDiscoveryListener(this)
    private val removalTracker = PlayerDiscoveryListener(this)

    // UPnP search: each device the registry reports goes to recentTracker.
    private var upnpService: UpnpService? = null
    private val registryListener = object : DefaultRegistryListener() {
        override fun deviceAdded(registry: Registry, device: Device<*, *, *>) {
            recentTracker.onDeviceAdded(device)
        }

        override fun deviceRemoved(registry: Registry, device: Device<*, *, *>) {
            recentTracker.onDeviceRemoved(device)
        }
    }

    // Singleton implementation
    companion object {
        @Volatile
        internal var instance: DeviceManager? = null

        @JvmStatic
        fun getInstance(): DeviceManager {
            // Double-checked locking: @Volatile lets the unlocked first read see a published
            // instance, and the second check inside synchronized stops two threads from each
            // creating one.
            return instance ?: synchronized(this) {
                instance ?: DeviceManager().also { instance = it }
            }
        }

        // The receiver-first form that SearchContinuation resumes through.
        @JvmStatic
        suspend fun updateDeviceWeight(manager: DeviceManager, device: DeviceInfo) = manager.updateDeviceWeight(device)

        private fun isRokuDevice(device: Device<*, *, *>): Boolean {
            return device.getType().toString().contains("roku", ignoreCase = true)
        }

        /**
         * A device is supported if its type names Roku, or if its type contains both "lge" and
         * "tv" (for LG), or if any of the five detail fields in isSamsungDevice names Samsung. All
         * matching ignores case.
         */
        internal fun isSupportedDevice(device: Device<*, *, *>): Boolean {
            val isLG = device.getType().toString().contains("lge", ignoreCase = true) &&
                    device.getType().toString().contains("tv", ignoreCase = true)
            return isRokuDevice(device) || isLG || isSamsungDevice(device)
        }

        /**
         * Every detail field is optional, so a null anywhere along a chain counts as no match
         * instead of failing. One field containing Samsung is enough.
         */
        internal fun isSamsungDevice(device: Device<*, *, *>): Boolean {
            return (device.getDetails()?.getFriendlyName()
                ?.let { it.contains("Samsung", ignoreCase = true) } ?: false) ||
                    (device.getDetails()?.getManufacturerDetails()?.getManufacturer()
                        ?.let { it.contains("Samsung", ignoreCase = true) } ?: false) ||
                    (device.getDetails()?.getManufacturerDetails()?.getManufacturerURI()?.toString()
                        ?.let { it.contains("Samsung", ignoreCase = true) } ?: false) ||
                    (device.getDetails()?.getModelDetails()?.getModelDescription()
                        ?.let { it.contains("Samsung", ignoreCase = true) } ?: false) ||
                    (device.getDetails()?.getModelDetails()?.getModelURI()?.toString()
                        ?.let { it.contains("Samsung", ignoreCase = true) } ?: false)
        }
    }

    /**
     * Sends an SSDP search through the UPnP stack, which is started on the first call. Answers
     * reach DeviceListener.onDeviceAdded, which adds each supported TV.
     */
    fun searchDevices() {
        // The UPnP service is created once and kept, so the listener is registered a single time
        // and later calls only send another search.
        val service = upnpService ?: UpnpServiceImpl().also {
            it.registry.addListener(registryListener)
            upnpService = it
        }
        service.controlPoint.search()
    }

    internal fun addDevice(device: DeviceInfo) {
        synchronized(lock) {
            // Uses DeviceInfo equality, not the name-plus-address test of containsDevice, so a
            // duplicate is skipped only when equals says so.
            for (existing in devices) {
                if (existing == device) return
            }
            devices.add(device)
        }
    }

    // Marks the device as recent when it matches the stored historical device, then ranks it by type.
    internal suspend fun updateDeviceWeight(device: DeviceInfo) {
        // Read on every call, so each update parses the stored JSON again.
        val historical = loadHistoricalDevice()
        if (historical != null && historical.name == device.name &&
            historical.type == device.type && historical.address == device.address
        ) {
            device.recent = true
        }
        // Ranks by kind: Roku gets 1000, Fire TV 100, LG 10 and anything else 0. A Samsung TV, for
        // example, ends with 0.
        if (device.isRokuDevice()) {
            device.weight = 1000
        } else if (device.isFireTVDevice()) {
            device.weight = 100
        } else if (device.isLGDevice()) {
            device.weight = 10
        } else {
            device.weight = 0
        }
    }

    /**
     * Matches on name and address only and takes no lock, so a device with the same name at a new
     * address counts as new.
     */
    internal fun containsDevice(device: DeviceInfo): Boolean {
        for (existing in devices) {
            if (device.name == existing.name && device.address == existing.address) {
                return true
            }
        }
        return false
    }

    fun removeDeviceByService(serviceInfo: NsdServiceInfo) {
        synchronized(lock) {

            MediaUtils.parseDeviceInfo(serviceInfo, fireTvType, androidTvType)?.let { deviceInfo ->
                var index = devices.size
                for (i in 0 until devices.size) {
                    val device = devices[i]
                    if (device.name == deviceInfo.name && device.address == deviceInfo.address) {
                        index = i
                        break
                    }
                }
                if (index < devices.size) {
                    devices.removeAt(index)
                    RokuCastManager.signalRefresh()
                }
            }
        }

    }

    /** A Fire TV / Android TV NSD service went away. */
    fun onPlayerLost(serviceInfo: NsdServiceInfo) = removeDeviceByService(serviceInfo)

    fun removeDeviceByEvent(entry: DeviceEntry) {
        synchronized(lock) {
            var index = devices.size
            for (i in 0 until devices.size) {
                val device = devices[i]
                if (device.name == entry.info.name && device.address == entry.info.address) {
                    index = i
                    break
                }
            }
            if (index < devices.size) {
                devices.removeAt(index)
                RokuCastManager.signalRefresh()
            }
        }
    }

    /**
     * The entry is matched by friendly name and type here, not address. A Samsung device is
     * compared against samsungTvType rather than its UPnP type string.
     */
    fun removeDeviceByDevice(device: Device<*, *, *>) {
        synchronized(lock) {
            if (isSupportedDevice(device)) {
                val name = device.getDetails().getFriendlyName()
                val type =
                    if (isSamsungDevice(device)) samsungTvType else device.getType().toString()

                var index = devices.size
                for (i in 0 until devices.size) {
                    val device = devices[i]
                    if (device.name == name && device.type == type) {
                        index = i
                        break
                    }
                }
                if (index < devices.size) {
                    devices.removeAt(index)
                    RokuCastManager.signalRefresh()
                }
            }
        }
    }

    suspend fun loadHistoricalDevice(): DeviceInfo? {
        val deviceJson: String = application
            ?.viewModel
            ?.getLocalData("historical_devices") as String? ?: ""

        // A missing application, view model or stored value becomes "" and returns null here.
        // Malformed JSON is caught below and also gives null.
        if (deviceJson.isEmpty()) return null
        try {
            return Gson().fromJson(deviceJson, DeviceInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
