/*
 * Copies the stored first_start_time value into the introductory page view model's localFirstTime
 * field.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity

suspend fun setLocalFirstTime(activity: IntroductoryPageActivity) {
    activity.viewModel.localFirstTime = activity.applicationViewModel.getLocalLong("first_start_time")
}
