/*
 * Waits one second on the caller's dispatcher, then calls loadOpenInt(true) on the splash
 * activity.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import kotlinx.coroutines.delay

class OpenAdDelay(
    private val activity: SplashPageActivity,
) {
    suspend fun execute() {
        delay(1000)
        activity.loadOpenInt(true)
    }
}
