/*
 * Creates a Play Core update manager for the given context and registers an InstallStateListener
 * on it during construction, so install updates reach that listener from the moment the checker
 * exists.
 */
package app.discovery4

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class AppUpdateChecker(val context: Context) {
    val appUpdateManager: AppUpdateManager
    val listener: InstallStateListener
    var updateInfoHolder: com.google.android.play.core.appupdate.AppUpdateInfo? = null

    init {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        listener = InstallStateListener(this)
        appUpdateManager.registerListener(listener)
    }

}
