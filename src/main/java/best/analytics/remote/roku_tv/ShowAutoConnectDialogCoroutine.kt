package best.analytics.remote.roku_tv

import best.ldyt.remote.roku_tv.bean.AutoConnectInfo

/**
 * Shows or replaces the auto-connect dialog held on the activity, according to the message type.
 * Any type other than 1 or 2 does nothing, and a null device name becomes empty.
 */
internal suspend fun showAutoConnectDialog(
    autoMsg: AutoConnectInfo,
    activity: RokuTvMainActivity,
) {
    try {
        if (autoMsg.type == 1) {
            // Type 1 opens a dialog only when none is stored, so repeated type 1 messages are
            // ignored while the field is set.
            if (activity.autoConnectDialog == null) {
                activity.autoConnectDialog =
                    activity.showConnectDialog(autoMsg.deviceName ?: "", false)
                activity.autoConnectDialog?.showDialog()
            }
        } else if (autoMsg.type == 2) {
            try {
                // Type 2 first cancels the old dialog's job and dismisses it if it is visible,
                // then always replaces it with a dialog built with true.
                activity.autoConnectDialog?.let {
                    try {
                        it.job?.cancel()
                        if (it.mDialog.isShowing) {
                            it.mDialog.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                activity.autoConnectDialog =
                    activity.showConnectDialog(autoMsg.deviceName ?: "", true)
                activity.autoConnectDialog?.showDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
