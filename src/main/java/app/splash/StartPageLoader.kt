/*
 * Reads the stored new_start_page flag on the caller's dispatcher. It then runs StartupNavigator
 * on main, with the flag filling its pro parameter.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartPageLoader(
    private val activity: SplashPageActivity,
) {
    suspend fun execute() {
        val b = activity.applicationViewModel.getLocalBoolean("new_start_page")
        withContext(Dispatchers.Main) {
            StartupNavigator(b, activity).execute()
        }
    }
}
