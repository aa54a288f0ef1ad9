package app.discovery.actions

import app.remote.RokuCastManager
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * #### Device History Connection Coroutine.
 *
 * Copies the connection state of [deviceInfo] to the matching device in the list, marks the others as not linked,
 * saves the device as historical device and continues on the main thread.
 *
 * @param deviceInfo The resolved remote device information.
 * @param activity The host activity instance.
 * @param isConnect Whether the follow-up step runs for a connected device.
 * @param isCondition Flag passed on to the follow-up step.
 */
suspend fun deviceHistoryCoroutine(
    deviceInfo: DeviceInfo?,
    activity: DeviceDiscoveryActivity,
    isConnect: Boolean,
    isCondition: Boolean
) {
    // Null means no device was resolved, so the list is shown as not linked.
    if (deviceInfo == null) {
        withContext(Dispatchers.Main) {
            markNotLinkedCoroutine(activity)
        }
        return
    }
    var ischeck = false
    for (deviceInfo2 in activity.viewModel.getDeviceList()) {
        // Matches on both address and name. Every non-matching entry is set to not linked.
        if (deviceInfo2.address == deviceInfo.address && deviceInfo2.name == deviceInfo.name) {
            ischeck = true
            deviceInfo2.connect = deviceInfo.connect
        } else {
            deviceInfo2.setNotLinked()
        }
    }
    // Without a match, nothing is saved and the adapter is notified of the not linked states.
    if (!ischeck) {
        withContext(Dispatchers.Main) {
            adapterChangedCoroutine(activity)
        }
        return
    }
    try {
        // Saved as JSON. A failure is only logged, and the list still updates.
        activity.applicationViewModel.saveLocalData(
            "historical_devices",
            Gson().toJson(deviceInfo)
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        adapterChangedCoroutine(activity)
    }
    // Requires both a connected device and the caller's isConnect flag.
    if (deviceInfo.isConnect() && isConnect) {
        // Negative becomes 1 and anything else becomes 0. For example, -1 gives 1, and 0 or 3 give
        // 0.
        RokuCastManager.currentIndex = if (RokuCastManager.currentIndex < 0) 1 else 0
        withContext(Dispatchers.Main) {
            interstitialCloseCoroutine(isCondition, activity)
        }
    }
}
