/*
 * Handles one device reported by a UPnP search. An unsupported device is only counted in
 * analytics, and only when its friendly name matches a known TV brand, ignoring case. A supported
 * device is already listed when its friendly name and descriptor host both match an entry: it then
 * only has its weight updated. A new device is also added and logged. Both paths end by signalling
 * a refresh, and DeviceDiscoveryJob runs this as the coroutine body for one device.
 */
package app.remote

import app.discovery4.MediaUtils
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.RemoteDeviceIdentity

private suspend fun DeviceManager.discoverDevice(device: Device<*, *, *>) {
    if (!DeviceManager.isSupportedDevice(device)) {
        val name = device.details?.friendlyName ?: ""
        if (name.isNotEmpty() && MediaUtils.TV_BRANDS.any { name.equals(it, true) }) {
            RokuAnalytics.logSearchDeviceCount(name)
        }
        return
    }

    // The address is the host of the device's descriptor URL. Samsung devices get samsungTvType
    // instead of the UPnP device type string.
    val rokuInfo = DeviceInfo(
        device.details.getFriendlyName(), 
        (device.identity as RemoteDeviceIdentity).getDescriptorURL().getHost(), 
        if (DeviceManager.isSamsungDevice(device) as Boolean) samsungTvType else device.type.toString(),
        uuid = device.identity.udn.identifierString
    )

    val alreadyKnown = devices.any { 
        it.name == device.details.getFriendlyName() && it.address == (device.identity as RemoteDeviceIdentity).getDescriptorURL().getHost()
    }

    if (!alreadyKnown) {
        updateDeviceWeight(rokuInfo)
        addDevice(rokuInfo)
        RokuAnalytics.logSearchDeviceCount(device.details.getFriendlyName())
        RefreshNotifier.signalRefresh()
    } else {
        updateDeviceWeight(rokuInfo)
        RefreshNotifier.signalRefresh()
    }
}

/**
 * The coroutine DeviceListener launches for each device the UPnP search reports.
 */
class DeviceDiscoveryJob(
    private val manager: DeviceManager,
    private val device: Device<*, *, *>,
    completion: kotlin.coroutines.Continuation<Unit>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        manager.discoverDevice(device)
    }
}
