/*
 * Sends launch analytics from the splash screen. If the stored first_start flag reads false, it
 * sends first_open to each analytics backend, marks the user as new, and stores the flag and the
 * first-start timestamp; any exception there is only logged. It then always sends open_app
 * carrying the stored last_start_gap_day value.
 */
package app.splash

import android.os.Bundle
import app.discovery4.AppLog
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity

suspend fun trackFirstOpen(activity: SplashPageActivity) {
    try {
        val firstStart = activity.applicationViewModel.getLocalBoolean("first_start")

        // The flag is saved as the string "true" below, so later launches skip this block.
        if (!firstStart) {
            RokuAnalytics.logFirebaseEvent("first_open")
            RokuAnalytics.logGameAnalyticsEvent("first_open")
            RokuAnalytics.logFacebookEvent(Bundle(), "first_open")
            Bundle()
            RokuAnalytics.logSingularEventNamed(RokuAnalytics, "first_open")
            activity.applicationViewModel.setNewUserOpen(true)
            activity.applicationViewModel.saveLocalData("first_start", "true")
            activity.applicationViewModel.saveLocalData(
                "first_start_time",
                System.currentTimeMillis().toString()
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        AppLog.logMessage("SplashPage FirstOpen Err")
    }

    val lastDaysLogon = activity.applicationViewModel.getLocalLong("last_start_gap_day")
    val bundle2 = Bundle().apply {
        putLong("last_days_logon", lastDaysLogon)
    }

    RokuAnalytics.sendFirebaseEvent(bundle2, "open_app")
    RokuAnalytics.logGameAnalyticsDesignEvent(bundle2, "open_app")
    RokuAnalytics.logFacebookEvent(bundle2, "open_app")
    RokuAnalytics.sendSingularEvent(bundle2, "open_app")
}
