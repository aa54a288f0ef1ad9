package app.discovery.actions

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity

/**
 * #### Notification Completion Timestamp Saving Coroutine.
 *
 * Saves the time at which the notification permission was last requested.
 *
 * @param activity The host activity instance.
 */
suspend fun notificationTimeSaveCoroutine(activity: DeviceDiscoveryActivity) {
    // Stored as an epoch-millisecond string. The check coroutine parses it with toLong to compare
    // against today.
    activity.applicationViewModel.saveLocalData(
        "show_request_notification_time",
        System.currentTimeMillis().toString()+""
    )
}
