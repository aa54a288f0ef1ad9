package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri

/**
 * Opens the app [packageName] at [className] when it is installed, else its store page (the web
 * page when no store app is there); then calls [onLaunched].
 */
fun launchAppOrMarket(activity: Activity, packageName: String, className: String, onLaunched: () -> Unit) {
    try {
        activity.startActivity(Intent(Intent.ACTION_MAIN).setComponent(ComponentName(packageName, className)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
    onLaunched()
}
