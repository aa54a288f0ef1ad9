/*
 * Help screen for screen mirroring. Tapping the start button logs an analytics event and stops
 * unless isConnectDevice passes. Otherwise it shows an interstitial, and when that closes,
 * gotoSystemCast opens the system cast settings. gotoSystemCast checks for Wi-Fi Direct and picks
 * a Xiaomi-specific settings screen or the generic cast settings. In either case it then resets
 * the cast state and clears the selected queue item.
 */
package best.ldyt.remote.roku_tv.ui.activity.mirror

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.callback.AnalyticsHolder
import app.discovery4.AppLog
import app.discovery4.MediaUtils
import app.remote.CastState
import app.remote.PlaybackQueue
import best.ldyt.controller.R
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.base.RemoteActivity
import unnamed.RokuTvHelper

class MirroringHelpActivity : RemoteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mirroring_help)

        // Pads the container by the system bar insets so content is not drawn under the status or
        // navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.clMirrorHelpContainer)) {
            v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        RokuTvHelper.setNavigationClickListener(findViewById<View>(R.id.ivMirrorHelpClose)) {
            finish()
        }
        // The click event is logged with an empty bundle before the connection check, so it is
        // counted even when the handler stops early.
        RokuTvHelper.setNavigationClickListener(findViewById<View>(R.id.tvStartMirroring)) {
            val bundle = Bundle()
            AppLog.e("[roku_click_start_screen_mirroring] $bundle")
            AnalyticsHolder.analytics.logEvent("roku_click_start_screen_mirroring", bundle)

            if (!isConnectDevice("")) return@setNavigationClickListener
            loadInterstitialAdClose("roku_android_interstitial_mirroring") {
                gotoSystemCast()
            }
        }

    }

    private fun gotoSystemCast() {
        try {
            // Without Wi-Fi Direct, the failure is logged, a toast is shown, and nothing else
            // runs.
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
                RokuAnalytics.logScreenMirroringFailed()
                showToast("This device does not support Miracast casting")
                return
            }

            // Match the manufacturer against the known manufacturer names
            var str = Build.MANUFACTURER
            val manufacturers = MediaUtils.PHONE_BRANDS
            // Only the first six entries of PHONE_BRANDS are checked. On a case-insensitive match,
            // str takes the list's spelling, so the exact comparison with "Xiaomi" below matches
            // any letter case when that spelling is among those entries. A shorter list throws
            // inside the try and ends in the failure toast.
            for (j in 0 until 6) {
                val name = manufacturers[j]
                if (str.equals(name, true)) {
                    str = name
                    break
                }
            }

            if ("Xiaomi" == str) {
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        "com.milink.service",
                        "com.milink.ui.setting.SettingActivity"
                    )
                )
                // Each settings screen is started only if an activity resolves its intent;
                // otherwise nothing opens and no message is shown.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            } else if (Intent("android.settings.CAST_SETTINGS").resolveActivity(packageManager) != null) {
                startActivity(Intent("android.settings.CAST_SETTINGS"))
            }

            // Runs whether or not a settings screen opened, dropping the cast connection state and
            // clearing the selected queue item.
            CastState.onDeviceDisconnected()
            PlaybackQueue.selectedLiveData.postValue(null)
        } catch (e: Exception) {
            e.printStackTrace()
            RokuAnalytics.logScreenMirroringFailed()
            showToast("This device does not support Miracast casting")
        }
    }

    override fun screenClass(): String {
        return "MirroringHelpActivity"
    }

    override fun screenName(): String {
        return "MIRRORING_HELP"
    }

    companion object {
        /** After the mirroring interstitial closes, the system cast settings open. */
        @JvmStatic
        fun onInterstitialAdClosed(activity: MirroringHelpActivity, success: Boolean): Any {
            activity.gotoSystemCast()
            return Unit
        }
    }
}
