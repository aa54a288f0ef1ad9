/*
 * Suspends for eight seconds, then calls the splash activity's splashGotoHome on the main
 * dispatcher, where activity UI work must run.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedSplash(activity: SplashPageActivity) {
    delay(8000L)
    withContext(Dispatchers.Main){
        activity.splashGotoHome()
    }
}
