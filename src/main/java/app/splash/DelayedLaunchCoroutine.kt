/*
 * Suspends for one second, then switches to the main dispatcher to call the activity's reloadAd.
 */
package app.splash

import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedLaunch(activity: IntroductoryPageActivity) {
    delay(1000L)
    withContext(Dispatchers.Main){
        activity.reloadAd()
    }
}
