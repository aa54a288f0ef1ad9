package app.discovery.actions

import android.text.TextUtils
import app.discovery4.MediaUtils
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * #### Notification Cooldown Checking Coroutine.
 *
 * Requests the notification permission unless it was already requested today.
 *
 * @param activity The host activity instance.
 */
suspend fun notificationTimeCheckCoroutine(activity: DeviceDiscoveryActivity) {
    val getLocalData: Any?
    try {
        // If the stored time cannot be read, the request is skipped entirely.
        getLocalData =
            activity.applicationViewModel.getLocalData("show_request_notification_time")
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    try {
        val time = getLocalData as String?
        if (TextUtils.isEmpty(time) || !MediaUtils.isToday(time!!.toLong())) {
            // The permission request must run on the main thread.
            withContext(Dispatchers.Main) {
                notificationPermissionCoroutine(activity)
            }
        }
    } catch (e2: Exception) {
        e2.printStackTrace()
    }
}
