/*
 * Waits one second, finishes the activity and its task affinity with finishAffinity, then
 * terminates the process with exit code 0.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.ExitActivity
import kotlinx.coroutines.delay
import kotlin.system.exitProcess

suspend fun exitApp(activity: ExitActivity) {
    delay(1000L)
    activity.finishAffinity()
    exitProcess(0)
}
