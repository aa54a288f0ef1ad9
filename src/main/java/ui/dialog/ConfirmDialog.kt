/*
 * Each show() call builds a new dialog: it inflates the view, binds the message and buttons, and
 * sizes the window before dialog.show(), so one ConfirmDialog can be shown more than once.
 */
package ui.dialog

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import best.analytics.remote.roku_tv.R

/**
 * A centred yes/no dialog (layout_roku_confirm_dialog) showing content; an empty confirm or
 * cancel keeps the layout's own button label. Either button closes it, then runs its callback.
 */
class ConfirmDialog(
    private val context: Context,
    private val content: String,
    private val confirm: String,
    private val cancel: String,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit
) {
    fun show() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_roku_confirm_dialog, null)
        val dialog = AlertDialog.Builder(context, R.style.CustomDialogStyle).setView(view).create()
        view.findViewById<TextView>(R.id.tv_msg).text = content
        val okButton = view.findViewById<TextView>(R.id.tv_ok)
        if (confirm.isNotEmpty()) okButton.text = confirm
        okButton.setOnClickListener {
            // Dismissing first means the dialog is already closing when the callback runs.
            dialog.dismiss()
            confirmCallback()
        }
        val noButton = view.findViewById<TextView>(R.id.tv_no)
        if (cancel.isNotEmpty()) noButton.text = cancel
        noButton.setOnClickListener {
            dialog.dismiss()
            cancelCallback()
        }
        val window = dialog.window
        window?.setGravity(Gravity.CENTER)
        // window!! throws if the dialog has no window. The width is the whole screen's width from
        // the system resources less one dp_15 margin on each side, so 1080 px minus 2 × 45 px
        // gives 990 px.
        val layoutParams = window!!.attributes
        layoutParams.width = Resources.getSystem().displayMetrics.widthPixels -
            context.resources.getDimensionPixelOffset(R.dimen.dp_15) * 2
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        dialog.show()
    }
}
