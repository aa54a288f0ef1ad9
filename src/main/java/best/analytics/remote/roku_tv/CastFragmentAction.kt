/*
 * Runs one of several UI or device actions on the receiver l, chosen by idx, and returns that
 * action's result, or Unit when the action yields nothing. Each branch casts l to the type that
 * branch expects, so a caller must pair each idx with a receiver of the matching type or the cast
 * throws ClassCastException. Every idx outside 0 to 7 falls into the last branch, which finishes
 * an app update.
 */
package best.analytics.remote.roku_tv

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import best.ldyt.remote.roku_tv.ui.album.RokuCastSelectBaseActivity
import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment
import best.ldyt.remote.roku_tv.ui.fragment.channel.ChannelFragment
import best.ldyt.remote.roku_tv.ui.fragment.controller.ControllerFragment


import discovery.DiscoveryService

import discovery.DiscoveryRegistry as DeviceRegistry

import app.remote.DeviceManager

import service.ServiceFilter

import app.discovery4.AppLog
import app.discovery4.AppUpdateChecker

class CastFragmentAction(private val l:Any, private val idx:Int): () -> Any? {

    override fun invoke():Any? {
        return when(idx){
            0->ViewModelProvider.AndroidViewModelFactory(l as RokuTvApplication).create(ApplicationViewModel::class.java)
            1->{
                // Discovery is stopped before the registry is reset and restarted, so a running
                // search is not left alongside the new one.
                val manager = l as DeviceManager
                try {
                    manager.discoveryController?.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val controller = manager.discoveryController
                if (controller != null) {
                    val context = controller.context
                    // The callback, service id and filter are set before DiscoveryService.start so
                    // the new search uses them from its first result.
                    DeviceRegistry.callback = manager.discoveryCallback
                    DeviceRegistry.serviceId = "amzn.thin.pl"
                    context.packageName
                    DeviceRegistry.serviceFilter = ServiceFilter(DeviceRegistry.serviceId)
                    // Clearing the device list drops devices found by the earlier search.
                    DeviceRegistry.devices.clear()
                    DiscoveryService.start(context, DeviceRegistry.listener)
                }
                // Returns Unit even when there is no controller, in which case nothing is
                // restarted.
                Unit
            }
            2->(l as SplashPageActivity).onOpenAdFailed()
            3->(l as RokuCastSelectBaseActivity).clickCastModel()
            4->{
                (l as ImageView).visibility=View.GONE
                Unit
            }
            5->(l as CastFragment).castViewModel
            6->(l as ChannelFragment).createAppAdapter()
            7->(l as ControllerFragment).jumpDeviceDiscoveryActivity()
            else->{
                val checker = l as AppUpdateChecker
                // Logs the install step before completeUpdate, so the log entry is written even if
                // completeUpdate throws.
                AppLog.logGoogleUpdate("start install")
                checker.appUpdateManager.completeUpdate()
                Unit
            }
        }
    }
}
