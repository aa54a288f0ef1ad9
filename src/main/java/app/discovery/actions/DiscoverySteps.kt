/*
 * Gives each discovery-screen step a suspend entry point. Each function builds its step object
 * with null as the last argument and passes it to runStep. runStep casts the step to a suspend
 * CoroutineScope block and invokes it inside coroutineScope, so the caller stays suspended until
 * the step and any children it launches finish.
 */
package app.discovery.actions

import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs one of the discovery screen's step classes inside the calling coroutine.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun runStep(step: Any) = coroutineScope {
    (step as suspend CoroutineScope.() -> Unit).invoke(this)
}

suspend fun adapterRefreshCoroutine(activity: DeviceDiscoveryActivity) =
    runStep(AdapterRefreshCoroutine(activity, null))

suspend fun adapterChangedCoroutine(activity: DeviceDiscoveryActivity) =
    runStep(AdapterChangedCoroutine(activity, null))

suspend fun markNotLinkedCoroutine(activity: DeviceDiscoveryActivity) =
    runStep(MarkNotLinkedCoroutine(activity, null))

/**
 * closeDirectly is passed on unchanged as the step's first argument.
 */
suspend fun interstitialCloseCoroutine(closeDirectly: Boolean, activity: DeviceDiscoveryActivity) =
    runStep(InterstitialCloseCoroutine(closeDirectly, activity, null))

suspend fun connectDeviceCoroutine(activity: DeviceDiscoveryActivity, deviceInfo: DeviceInfo, connected: Boolean) =
    runStep(ConnectDeviceCoroutine(activity, deviceInfo, connected, null))

suspend fun showToastCoroutine(activity: DeviceDiscoveryActivity) =
    runStep(ShowToastCoroutine(activity, null))
