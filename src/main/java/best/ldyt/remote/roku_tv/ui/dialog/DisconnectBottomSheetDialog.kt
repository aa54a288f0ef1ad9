/*
 * A bottom sheet that shows a device name and offers disconnect, cancel and close. Disconnect and
 * cancel both report through onConfirm with their own key, then dismiss and send "close" through
 * onEvent. Close sends only "close". Every dismissal also sends "dismiss", so a single tap can
 * produce up to three callbacks.
 */
package best.ldyt.remote.roku_tv.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import best.ldyt.controller.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.DialogListener

class DisconnectBottomSheetDialog(
    context: Context,
    private var deviceName: String,
    private var listener: DialogListener? = null
) : BottomSheetDialog(context, 2131886855) {

    fun handleCloseClick(view: View) {
        this.dismiss()
        listener?.onEvent(KEY_DIALOG_CLOSE)
    }

    fun handleDisconnectClick(view: View) {
        listener?.onConfirm(KEY_DIALOG_DISCONNECT)
        this.dismiss()
        listener?.onEvent(KEY_DIALOG_CLOSE)
    }

    /**
     * Cancel is reported through onConfirm, not onEvent, so a listener that treats every onConfirm
     * as disconnect would act on cancel too. It must check the key.
     */
    fun handleCancelClick(view: View) {
        listener?.onConfirm(KEY_DIALOG_CANCEL)
        this.dismiss()
        listener?.onEvent(KEY_DIALOG_CLOSE)
    }

    fun handleDismiss(dialogInterface: DialogInterface?) {
        listener?.onEvent(KEY_DIALOG_DISMISS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427556)

        // Show the device name
        val tvDeviceName = findViewById<TextView>(R.id.tvDeviceName)
        tvDeviceName?.text = deviceName

        // ClickListeners
        findViewById<View>(R.id.cvClose)
            ?.setOnClickListener { handleCloseClick(it) }

        findViewById<TextView>(R.id.tvDisconnect)
            ?.setOnClickListener { handleDisconnectClick(it) }

        findViewById<TextView>(R.id.tvCancel)
            ?.setOnClickListener { handleCancelClick(it) }

        // This also runs after the button handlers call dismiss, not only on a back press or
        // swipe.
        setOnDismissListener { handleDismiss(it) }
    }

    companion object {
        const val KEY_DIALOG_CANCEL: String = "cancel"
        const val KEY_DIALOG_CLOSE: String = "close"
        const val KEY_DIALOG_DISCONNECT: String = "disconnect"
        const val KEY_DIALOG_DISMISS: String = "dismiss"
    }
}
