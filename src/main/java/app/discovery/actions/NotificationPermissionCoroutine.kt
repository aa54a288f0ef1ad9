package app.discovery.actions

import androidx.core.app.ActivityCompat
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * #### Notification Permission Coroutine.
 *
 * When the notification permission is missing, stores the request time
 * and asks for the permission.
 *
 * @param activity The host activity instance.
 */
suspend fun notificationPermissionCoroutine(activity: DeviceDiscoveryActivity) {
    if (!activity.checkNotificationPermission(activity)) {
        // The time is saved before the request, so the daily cooldown applies even if the user
        // ignores the dialog.
        withContext(Dispatchers.IO) {
            notificationTimeSaveCoroutine(activity)
        }
        // 1111 is the request code returned with the permission result.
        ActivityCompat.requestPermissions(
            activity, arrayOf("android.permission.POST_NOTIFICATIONS"), 1111
        )
    }
}
