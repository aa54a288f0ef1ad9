/*
 * Startup initializer that raises logging for several SDKs, but only when the debug or greyscale
 * feature flag is set. It turns on file logging, RxFFmpeg debug mode, GameAnalytics info and
 * verbose logs, InMobi debug level, and Firebase Analytics collection. It then requests a fresh
 * Firebase Installations token and writes it to the Firebase log tagged for A/B tests.
 */
package best.ldyt.remote.roku_tv.initializer

import android.content.Context

import androidx.startup.Initializer

import app.callback.AnalyticsHolder

import best.analytics.remote.roku_tv.FeatureFlags

import com.bumptech.glide.c_2
import com.gameanalytics.sdk.GameAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.inmobi.sdk.InMobiSdk

import io.microshow.rxffmpeg.RxFFmpegInvoke

import app.discovery4.AppLog

class LogInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // With both flags off, none of the SDK settings change and no token is requested.
        if (FeatureFlags.debugFlag || FeatureFlags.greyscaleFlag) {
            c_2.startFileLogging(context.filesDir)
            RxFFmpegInvoke.getInstance().setDebug(true)
            GameAnalytics.setEnabledInfoLog(true)
            GameAnalytics.setEnabledVerboseLog(true)
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
            val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
            // 10 * 60 * 1000L = 600000 ms, so a session times out after ten minutes without
            // activity.
            firebaseAnalytics.setSessionTimeoutDuration(10 * 60 * 1000L)
            val logAbTestToken: (String) -> Unit = { token ->
                AppLog.logFirebase("debugABTest token = $token")
            }
            // Passing true forces a new token instead of returning a cached one. A failed task is
            // ignored and nothing is logged.
            FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        logAbTestToken(task.result.token)
                    }
                }
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    companion object {
        @JvmStatic
        fun logAbTestToken(token: String?): Any {
            AppLog.logFirebase("debugABTest token = $token")
            return Unit
        }
    }
}
