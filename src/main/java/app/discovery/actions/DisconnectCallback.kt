package app.discovery.actions

import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import dialog.DialogListener

/**
 * #### Device Disconnection Confirmation Callback.
 *
 * Disconnects the device when the dialog reports the "disconnect" key.
 *
 * @param activity The host activity instance mapping [disconnectDevice] functions.
 * @param deviceInfo The local remote device information object.
 */
class DisconnectCallback(
    private val activity: DeviceDiscoveryActivity,
    private val deviceInfo: DeviceInfo
) : DialogListener {

    override fun onButtonClick(key: String) {
        // Only the "disconnect" key acts. Any other key leaves the device untouched.
        if (key == "disconnect") {
            activity.disconnectDevice(deviceInfo)
        }
    }

    /**
     * Dismissing the dialog takes no action.
     */
    override fun onDismiss(type: String?) {
    }
}
