package app.remote

import android.net.nsd.NsdServiceInfo
import app.discovery4.MediaUtils
import best.analytics.remote.roku_tv.RokuAnalytics

/**
 * The receiver is unused; every lookup and update goes through the manager parameter.
 */
internal suspend fun DeviceManager.resolveDeviceCoroutine(
    serviceInfo: NsdServiceInfo,
    manager: DeviceManager
) {

    val deviceInfo = MediaUtils.parseDeviceInfo(
        serviceInfo,
        manager.fireTvType,
        manager.androidTvType
    )

    // A service that does not parse yields null and is ignored, with no refresh.
    if (deviceInfo != null) {

        if (manager.containsDevice(deviceInfo)) {
            // If the device is already found, update its weight.
            manager.updateDeviceWeight(deviceInfo)
        } else {
            // Otherwise, add the device to the list.
            manager.updateDeviceWeight(deviceInfo)
            // Weighted before insertion, so a listed entry already carries its rank.
            manager.addDevice(deviceInfo)
            RokuAnalytics.logSearchDeviceCount(deviceInfo.name)
        }
        RokuCastManager.signalRefresh()
    }
}

/** The resolve step ServiceInfoCallbackImpl launches for each resolved service. */
class ResolveDeviceCoroutine(private val serviceInfo: NsdServiceInfo, private val manager: DeviceManager) {
    suspend fun run() = manager.resolveDeviceCoroutine(serviceInfo, manager)
}
