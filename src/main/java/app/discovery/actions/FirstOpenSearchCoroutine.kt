package app.discovery.actions

import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity

/**
 * #### Discovery Screen First Open Coroutine.
 *
 * For new users, checks whether the search screen was opened before and records the first open,
 * then reports the open events.
 *
 * @param activity The host activity instance.
 */
suspend fun firstOpenSearchCoroutine(activity: DeviceDiscoveryActivity) {
    var isCheck = false
    val viewModel = activity.applicationViewModel
    // Only new users can trigger the first-open event.
    if (viewModel.getNewUserOpen()) {
        isCheck = !viewModel.getLocalBoolean("first_open_search")
        if (isCheck) {
            // Saved at once, so the first-open event is logged a single time.
            viewModel.saveLocalData("first_open_search", "true")
        }
    }
    if (isCheck) {
        RokuAnalytics.logFirebaseEventNamed("roku_first_open_search")
    }
    // Logged on every open, whether or not it is the first.
    RokuAnalytics.logFirebaseEventNamed("roku_open_search")
}
