/*
 * Stores the string "true" under new_start_page in the application view model's local data.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity

suspend fun saveNewStartPage(activity: IntroductoryPageActivity) {
    activity.applicationViewModel.saveLocalData("new_start_page", "true")
}
