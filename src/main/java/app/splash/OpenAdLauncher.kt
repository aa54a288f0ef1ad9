/*
 * Switches to the main dispatcher to run OpenAdPresenter, which shows views on the activity. The
 * caller then resumes on its own dispatcher.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenAdLauncher(
    private val activity: SplashPageActivity,
    private val showOpenAd: Boolean,
) {
    suspend fun execute() {
        withContext(Dispatchers.Main) {
            OpenAdPresenter(activity, showOpenAd).execute()
        }
    }
}
