/*
 * Shows a top-anchored message dialog and closes it after durationMs. The close comes from a
 * DismissDialogTask posted on the dialog's own view, so it runs on the UI thread and only
 * dismisses a dialog that is still showing.
 */
package ui.dialog

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import best.analytics.remote.roku_tv.R

/**
 * Dialog hiển thị message trong 2s tự động dismiss.
 */
class TimedMessageDialog(
    val context: Context,
    val msg: String
) {
    val durationMs = 2000L

    fun show() {
        val builder = AlertDialog.Builder(context, R.style.RokuMessageDialog)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_message, null)
        builder.setView(view)
        val tvMessage = view.findViewById<TextView>(R.id.tvDialogRoDSub)
        // An empty msg leaves the text already set in the dialog_message layout.
        if (msg.isNotEmpty()) tvMessage.text = msg
        val dialog = builder.create()
        val window = dialog.window
        val layoutParams = window?.attributes
        // Position is set before show(), with y pushing the dialog down from the top by
        // dialog_rating_margin_large.
        layoutParams?.gravity = Gravity.TOP
        layoutParams?.x = 0
        layoutParams?.y = context.resources.getDimensionPixelOffset(R.dimen.dialog_rating_margin_large)
        dialog.show()
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val marginPixels = context.resources.getDimensionPixelOffset(R.dimen.dialog_rating_margin)
        // Width is applied after show(), e.g. screen 1080 with margin 40 gives 1000 px.
        val layoutParams2 = dialog.window!!.attributes
        layoutParams2.width = screenWidth - marginPixels * 2
        dialog.window?.attributes = layoutParams2
        // After 2000 ms the task dismisses the dialog, or does nothing if it is already closed.
        view.postDelayed(
            DismissDialogTask(dialog, 0),
            durationMs
        )
    }
}
