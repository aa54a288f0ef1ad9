/*
 * Adds or refreshes one discovered player as a DeviceInfo of fireTvType, and returns at once for a
 * null source. DeviceSyncJob wraps this as a coroutine block and ignores its completion argument.
 */
package app.remote

import app.discovery2.DeviceEntry
import app.init.DeviceSource
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import kotlinx.coroutines.CoroutineScope

private suspend fun DeviceManager.syncDevice(source: DeviceSource?) {
    if (source == null) return
    val device = source as DeviceEntry
    val rokuInfo = DeviceInfo(device.info.getName(), device.info.getUniqueIdentifier(), fireTvType)

    // A player counts as known only when both name and unique identifier match. A known player
    // only gets a weight update, a new one is also added and logged, and both paths signal a
    // refresh.
    val alreadyKnown = devices.any {
        it.name == device.info.getName() && it.uuid == device.info.getUniqueIdentifier()
    }

    if (!alreadyKnown) {
        updateDeviceWeight(rokuInfo)
        addDevice(rokuInfo)
        RokuAnalytics.logSearchDeviceCount(device.info.getName())
        RefreshNotifier.signalRefresh()
    } else {
        updateDeviceWeight(rokuInfo)
        RefreshNotifier.signalRefresh()
    }
}

/** The coroutine PlayerDiscoveryListener launches for each discovered player. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun DeviceSyncJob(source: DeviceSource?, manager: DeviceManager, completion: Any?): suspend CoroutineScope.() -> Unit =
    { manager.syncDevice(source) }
