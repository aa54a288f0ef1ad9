/*
 * Shows a centered message dialog with one OK button, sized to the screen width minus a margin on
 * each side.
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
import app.listener.ClickDispatcher

class MessageDialog(private val context: Context, private val message: String) {

    val listener: View.OnClickListener? = null

    fun show() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.CustomDialogStyle)
        val content: View = LayoutInflater.from(context).inflate(R.layout.dialog_message, null)
        builder.setView(content)
        val messageTextView = content.findViewById<TextView>(R.id.dialog_message_txt)
        // An empty message leaves the layout's default text in place.
        if (message.isNotEmpty()) {
            messageTextView.text = message
        }

        val dialog = builder.create()
        val okButton = content.findViewById<TextView>(R.id.dialog_message_ok)
        okButton.setOnClickListener(ClickDispatcher(this, dialog, 1))
        // Width comes from the full display in system resources, not the activity. If dp_15
        // resolves to 45 px, a 1080 px screen gives a 990 px wide dialog.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val padding = context.resources.getDimensionPixelOffset(R.dimen.dp_15)
        val window = dialog.window
        window?.setGravity(Gravity.CENTER)

        val layoutParams = dialog.window!!.attributes
        layoutParams.width = screenWidth - padding * 2
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        // The attributes are assigned back so the window applies the new size before show.
        dialog.window?.attributes = layoutParams
        dialog.show()
    }
}
