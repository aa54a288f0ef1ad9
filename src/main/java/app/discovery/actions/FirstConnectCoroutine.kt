package app.discovery.actions

import android.os.Bundle
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * #### First TV Connect Record Saving Coroutine.
 *
 * Logs the device connection success events, remembers the first connection and continues on the main thread.
 *
 * @param deviceInfo Successfully linked remote device details.
 * @param activity The host activity instance.
 */
suspend fun firstConnectCoroutine(deviceInfo: DeviceInfo, activity: DeviceDiscoveryActivity) {
    val viewModel = activity.applicationViewModel
    // Read once, so saving the flag below does not change this run. True means a device was
    // connected before.
    val isCheck = viewModel.getLocalBoolean("first_connect_device")
    // First-connect events fire only while the flag is unset.
    if (!isCheck) {
        RokuAnalytics.logFirebaseEvent("roku_first_connect_success")
        RokuAnalytics.logGameAnalyticsEvent("roku_first_connect_success")
        RokuAnalytics.logFacebookEvent(Bundle(), "roku_first_connect_success")
        RokuAnalytics.logSingularEventNamed("roku_first_connect_success")
    }
    RokuAnalytics.logFirebaseEvent("device_connect_success")
    RokuAnalytics.logGameAnalyticsEvent("device_connect_success")
    RokuAnalytics.logFacebookEvent(Bundle(), "device_connect_success")
    RokuAnalytics.logSingularEventNamed("device_connect_success")
    // Saved after the events are logged, so the first-connect events are sent once.
    if (!isCheck) {
        viewModel.saveLocalData("first_connect_device", "true")
    }
    withContext(Dispatchers.Main) {
        // isCheck tells the next step whether this is a repeat connection.
        connectDeviceCoroutine(activity, deviceInfo, isCheck)
    }
}
