/*
 * Switches a set of optional views between two states: with hide true enableButton is enabled,
 * hideButton removed and statusView shown, and with false each of these is reversed.
 */
package ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.discovery.actions.DeviceDiscoveryCallback

class ButtonStateHolder(
    val context: Context,
    ip: String,
    val callback: DeviceDiscoveryCallback
) {
    var enableButton: View? = null
    var hideButton: View? = null
    var statusView: TextView? = null
    var dialog: AlertDialog? = null

    /**
     * Null views are skipped through safe calls, and any exception thrown while changing them is
     * printed, not rethrown.
     */
    fun updateButtons(hide: Boolean) {
        try {
            if (hide) {
                enableButton?.isEnabled = true
                hideButton?.visibility = View.GONE
                statusView?.visibility = View.VISIBLE
            } else {
                enableButton?.isEnabled = false
                hideButton?.visibility = View.VISIBLE
                statusView?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
