package app.discovery.actions

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity

/**
 * #### Device List Local Loading Coroutine.
 *
 * Loads the user-added Roku devices and adds them to the discovery list.
 *
 * @param activity The host activity instance.
 */
suspend fun deviceListLoadCoroutine(activity: DeviceDiscoveryActivity) {
    try {
        // A load failure is only logged, and the list keeps just the discovered devices.
        activity.viewModel.addLocalUserAddDeviceList(
            activity.applicationViewModel.getAddRokuDeviceList()
        )
    } catch (e2: Exception) {
        e2.printStackTrace()
    }
}
