package best.ldyt.remote.roku_tv.initializer

import android.content.Context
import android.webkit.WebSettings

import androidx.startup.Initializer

import app.discovery4.AppLog

/**
 * Loads the WebView provider before the ad SDK starts (AdMobInitializer depends on this), so the
 * first ad does not pay for it. A device without a WebView only logs the failure.
 */
class WebViewInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logMessage("WebView init failed")
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
