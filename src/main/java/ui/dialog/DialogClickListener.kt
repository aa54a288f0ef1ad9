/*
 * Maps each options-dialog button, identified by an action code, to its effect on the owning
 * OptionsDialog.
 */
package ui.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import best.analytics.remote.roku_tv.AdCallbackDispatcher
import config.AdConfig2
import app.remote.BooleanCallback

class DialogClickListener(
    private val owner: OptionsDialog,
    private val dialog: AlertDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Codes 0 and 1 report true or false, and any other code except 2 runs onDismiss. Each of
        // these reports to the owner before closing the dialog.
        when (action) {
            0 -> {
                owner.onResult.invoke(true)
                dialog.dismiss()
            }
            1 -> {
                owner.onResult.invoke(false)
                dialog.dismiss()
            }
            2 -> {
                // Code 2 leaves the dialog open, and the request result goes through the callback
                // built from owner and dialog.
                val callback = BooleanCallback(AdCallbackDispatcher(owner, dialog, 4))
                // Calls the launch endpoint of the current manager, if there is one
                AdConfig2.manager?.let {
                    it.post("${it.baseUrl}/launch/CHANNEL_ID", "", callback)
                }
            }
            else -> {
                owner.onDismiss.invoke()
                dialog.dismiss()
            }
        }
    }
}
