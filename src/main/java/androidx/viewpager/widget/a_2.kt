package androidx.viewpager.widget

import android.os.Bundle
import app.discovery4.AppLog

object a_2 {
    /** Writes an analytics event to the app log as it is sent: [prefix] ("[event_name] ") then its parameters. */
    @JvmStatic
    fun logEvent(prefix: String, params: Bundle) {
        AppLog.logger.d(prefix + params)
    }
}
