/*
 * Listens for connectivity-change broadcasts and, when no connected network is left, resets the
 * cast manager's state. When a network is connected it only logs whether the transport is Wi-Fi;
 * the Wi-Fi and non-Wi-Fi connected cases both end without further action. A null context, a
 * missing ConnectivityManager or no active network all count as disconnected.
 */
package best.analytics.remote.roku_tv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.bumptech.glide.c_2

import logging.Logger

import app.remote.RokuCastManager

class NetworkChangeReceiver : BroadcastReceiver() {
    private val logger: Logger = c_2.logger()
    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with any other action are ignored.
        if (intent?.action == "android.net.conn.CONNECTIVITY_CHANGE") {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo = connectivityManager?.activeNetworkInfo
            if (connectivityManager != null && networkInfo != null && networkInfo.isConnected) {
                Logger.d(logger, "NetworkChangeReceiver", "Connected to a network")
                // On API 23 and up the active Network's capabilities are checked; older versions
                // fall back to the type of the active network info.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        Logger.d(logger, "NetworkChangeReceiver", "Connected to WiFi")
                    } else {
                        return
                    }
                } else {
                    val wifiInfo = connectivityManager.activeNetworkInfo
                    if (wifiInfo != null && wifiInfo.type == ConnectivityManager.TYPE_WIFI) {
                        Logger.d(logger, "NetworkChangeReceiver", "Connected to WiFi")
                    } else {
                        return
                    }
                }
            } else {
                Logger.d(logger, "NetworkChangeReceiver", "Disconnected from all networks")
                // Only the fully disconnected case resets the cast manager's state.
                RokuCastManager.resetState(false)
            }
        }
    }

}
