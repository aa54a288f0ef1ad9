/*
 * Shows a message in a dialog styled as a toast near the top of the screen. It closes after two
 * seconds through a task posted on its content view.
 */
package ui.dialog

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import best.analytics.remote.roku_tv.R

class ToastDialog(private val context: Context, private val message: String) {
    private val durationMillis: Long = 2000

    fun show() {
        val builder = AlertDialog.Builder(context, R.style.CustomToastStyle)
        val content: View = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null)
        builder.setView(content)
        val text = content.findViewById<TextView>(R.id.dialog_message_txt)
        if (message.isNotEmpty()) {
            text.text = message
        }
        val dialog = builder.create()
        // Position is set before show: top gravity with a vertical offset of the y78 dimension.
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.TOP
        layoutParams?.x = 0
        layoutParams?.y = context.resources.getDimensionPixelOffset(R.dimen.y78)
        dialog.show()
        // Width is applied after show, as the screen width minus dp_15 on each side.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val padding = context.resources.getDimensionPixelOffset(R.dimen.dp_15)
        val layoutParams1 = dialog.window!!.attributes
        layoutParams1.width = screenWidth - padding * 2
        dialog.window?.attributes = layoutParams1

        val dismissRunnable = DismissDialogTask(dialog, 1)
        // The dismiss task runs on the content view's queue about 2000 ms later.
        content.postDelayed(dismissRunnable, durationMillis)
    }

}
