/*
 * Adapts one of several RemoteActivity callbacks to a single-argument function, chosen by an
 * integer action code that is fixed when the object is built.
 */
package ads.helpers

import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.base.RemoteActivity

class RemoteActivityCallback(
        private val activity: RemoteActivity,
        private val action: Int
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        // Codes 0 to 4 cast the argument to Boolean and forward it to the matching RemoteActivity
        // function, so a non-Boolean argument throws ClassCastException; any other code casts it
        // to Int.
        return when (action) {
            0 -> RemoteActivity.hideLoadingCallback(activity, param as Boolean)
            1 -> RemoteActivity.resumeInterstitialTrigger(activity, param as Boolean)
            2 -> RemoteActivity.actionInterstitial(activity, param as Boolean)
            3 -> RemoteActivity.showRemoteAdCallback(activity, param as Boolean)
            4 -> RemoteActivity.remoteAdResult(activity, param as Boolean)
            else -> {
                // Only a value above 4 shows the server-error toast and opens the Play review
                // flow, so 5 does and 4 does not; either way the result is Unit.
                if ((param as Int) > 4) {
                    activity.showToast(activity.getString(R.string.server_error))
                    activity.googlePlayAppReview()
                }
                Unit
            }
        }
    }
}
