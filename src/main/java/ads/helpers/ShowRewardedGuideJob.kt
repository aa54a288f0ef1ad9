/*
 * Shows the rewarded guide dialog, then logs a roku_trigger_rewarded_page event carrying the
 * source under pro_source, both to the app log and to analytics.
 */
package ads.helpers

import android.os.Bundle
import app.callback.AnalyticsHolder
import app.discovery4.AppLog
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog

internal fun ShowRewardedGuideJob(activity: RemoteActivity, source: String, dismissKey: String) {
    try {
        val dialog = RokuRewardedGuideDialog()
        // The dismiss action is set before show, so any dismissal runs InterstitialDismissCallback
        // with dismissKey.
        dialog.setActionDismiss(InterstitialDismissCallback(activity, dismissKey))
        dialog.show(activity.supportFragmentManager, "RokuRewardedGuideDialog")

        val bundle = Bundle().apply { putString("pro_source", source) }
        AppLog.logFirebase("[roku_trigger_rewarded_page] $bundle")
        AnalyticsHolder.analytics.logEvent("roku_trigger_rewarded_page", bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
