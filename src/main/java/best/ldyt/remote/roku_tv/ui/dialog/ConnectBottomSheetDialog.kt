/*
 * A bottom sheet that shows a device name and reports the user's choice to an optional
 * DialogListener as string keys. Tapping connect sends "connect" through onConfirm, then dismisses
 * the sheet and sends "close" through onEvent. Tapping close only dismisses and sends "close". Any
 * dismissal also fires the dismiss listener, which sends "dismiss".
 */
package best.ldyt.remote.roku_tv.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import best.ldyt.controller.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.DialogListener

class ConnectBottomSheetDialog(
    context: Context,
    private var deviceName: String,
    private var listener: DialogListener? = null
) : BottomSheetDialog(context, 2131886855) {

    fun handleCloseClick(view: View) {
        this.dismiss()
        listener?.onEvent(KEY_DIALOG_CLOSE)
    }

    fun handleConnectClick(view: View) {
        // The confirm call comes before dismiss, so the listener gets the choice before any close
        // or dismiss event.
        listener?.onConfirm(KEY_DIALOG_CONNECT)
        this.dismiss()
        listener?.onEvent(KEY_DIALOG_CLOSE)
    }

    fun handleDismiss(dialogInterface: DialogInterface?) {
        listener?.onEvent(KEY_DIALOG_DISMISS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427552)

        // Show the device name
        val tvDeviceName = findViewById<TextView>(R.id.tvDeviceName)
        tvDeviceName?.text = deviceName

        val ivHintDesc = findViewById<ImageView>(R.id.ivHintDesc)

        // Set ClickListener for cvClose
        val cvClose = findViewById<View>(R.id.cvClose)
        cvClose?.setOnClickListener { handleCloseClick(it) }

        // Set ClickListener for tvConnect
        val tvConnect = findViewById<TextView>(R.id.tvConnect)
        tvConnect?.setOnClickListener { handleConnectClick(it) }

        // This fires on every dismissal, including back press and swipe-down, so the listener gets
        // "dismiss" even when no button was tapped.
        setOnDismissListener { handleDismiss(it) }
    }

    companion object {
        const val KEY_DIALOG_DISMISS: String = "dismiss"
        const val KEY_DIALOG_CONNECT: String = "connect"
        const val KEY_DIALOG_CLOSE: String = "close"
    }
}
