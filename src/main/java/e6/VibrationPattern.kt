package e6

import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/** Notification builders for the push channel ("channel id", created by RokuFirebaseMessagingService). */
object VibrationPattern {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createBuilder(context: Context): Notification.Builder = Notification.Builder(context, "channel id")
}
