/*
 * Waits 100 ms on the caller's dispatcher, then runs GotoHomeCoroutine on the main thread and
 * suspends until it returns.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SplashDelayCheck(
    private val activity: SplashPageActivity,
) {
    suspend fun execute() {
        delay(100)
        withContext(Dispatchers.Main) {//主线程
            GotoHomeCoroutine(activity, null).invokeSuspend(Unit)
        }
    }
}
