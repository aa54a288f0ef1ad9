/*
 * Receives Play Core install state updates for an AppUpdateChecker and logs each status through
 * AppLog. Only the DOWNLOADED status does more than log. It finds the activity currently tracked
 * by the application, falling back to the checker's context, and shows an upgrade dialog there.
 */
package app.discovery4

import android.app.Activity
import best.analytics.remote.roku_tv.CastFragmentAction
import best.analytics.remote.roku_tv.RokuTvApplication
import best.ldyt.remote.roku_tv.ui.dialog.UpgradeAppVersionDialog
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateListener(val owner: AppUpdateChecker) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.INSTALLED -> {
                AppLog.logGoogleUpdate("InstallStateUpdated INSTALLED")
            }

            InstallStatus.INSTALLING -> {
                AppLog.logGoogleUpdate("InstallStateUpdated INSTALLING")
            }

            InstallStatus.DOWNLOADING -> {
                AppLog.logGoogleUpdate("InstallStateUpdated DOWNLOADING")
                val totalBytes = state.totalBytesToDownload()
                val bytesDownloaded = state.bytesDownloaded()
                // Both counts come from the same update, so the log shows progress as
                // downloaded/total bytes.
                AppLog.logGoogleUpdate("InstallStateUpdated $bytesDownloaded/${totalBytes}")
            }

            InstallStatus.FAILED -> {
                AppLog.logGoogleUpdate("InstallStateUpdated FAILED ErrorCode= ${state.installErrorCode()}")
            }

            InstallStatus.CANCELED -> {
                AppLog.logGoogleUpdate("InstallStateUpdated CANCELED")
            }

            InstallStatus.PENDING -> {
                AppLog.logGoogleUpdate("InstallStateUpdated PENDING")
            }

            InstallStatus.DOWNLOADED -> {
                AppLog.logGoogleUpdate("InstallStateUpdated DOWNLOADED${Thread.currentThread().name}")
                try {
                    // The tracked activity is preferred; the checker's own context is used only
                    // when no activity is tracked.
                    val appContext = RokuTvApplication.instance?.activityTracker?.activityRef?.get() as Activity?
                    val activity = appContext ?: owner.context
                    // The dialog is shown only on a live activity, since an application context or
                    // a destroyed or finishing activity cannot host it.
                    if (activity is Activity && !activity.isDestroyed && !activity.isFinishing) {
                        AppLog.logGoogleUpdate("ask user  install")
                        UpgradeAppVersionDialog(activity, CastFragmentAction(owner, 8)).show()
                    }
                } catch (e: Exception) {
                    // Any failure while finding the activity or showing the dialog is printed and
                    // otherwise ignored, so the update callback does not throw.
                    e.printStackTrace()
                }
            }

            else -> {
                AppLog.logGoogleUpdate("InstallStateUpdated UNKNOWN")
            }
        }
    }
}
