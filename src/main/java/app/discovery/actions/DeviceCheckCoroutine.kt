package app.discovery.actions

import app.remote.RokuCastManager
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * #### Device Connection Status Check Coroutine.
 *
 * Marks the provided [deviceInfo] as not linked, flags it as recent when it matches the local device info,
 * and then continues on the main thread.
 *
 * @param deviceInfo The device to verify associated state against.
 * @param activity The host activity instance.
 */
suspend fun deviceCheckCoroutine(deviceInfo: DeviceInfo, activity: DeviceDiscoveryActivity) {
    RokuCastManager.resetState(true)
    // Cleared first, so only a device matching the local device info ends up flagged recent.
    deviceInfo.setNotLinked()
    if (activity.viewModel.checkDevice(activity.getLocalDeviceInfo(), deviceInfo)) {
        deviceInfo.recent = true
    }
    // The adapter refresh touches views, so it runs on the main thread.
    withContext(Dispatchers.Main) {
        adapterRefreshCoroutine(activity)
    }
}
