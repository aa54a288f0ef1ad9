package app.remote

import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.bean.DeviceInfo

internal suspend fun DeviceManager.addDeviceCoroutine(device: DeviceInfo) {
    // Check if the device already exists in the list.
    try {
        if (containsDevice(device)) {
            // If the device is already found, update its weight.
            updateDeviceWeight(device)
        } else {
            // Otherwise, add the device to the list.
            updateDeviceWeight(device)
            addDevice(device)
            RokuAnalytics.logSearchDeviceCount(device.name)
        }
        RokuCastManager.signalRefresh()
    } catch (e: Exception) {
        // Exceptions are printed and swallowed; one thrown before signalRefresh skips the refresh.
        e.printStackTrace()
    }

}
