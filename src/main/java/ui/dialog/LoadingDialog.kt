/*
 * Builds a non-cancelable loading dialog from a layout and exposes its dialog, progress bar and
 * text view so callers can show and update it.
 */
package ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.ui.album.IndexedClickListener

/**
 * Loading
 *
 */
class LoadingDialog(val myContext: Context, listener: View.OnClickListener) {
    val cancelListener: View.OnClickListener? = listener
    @JvmField
    val progressBar: CircularProgressBar?
    @JvmField
    val dialog: AlertDialog
    @JvmField
    val textView: TextView?

    init {
        val builder: AlertDialog.Builder = AlertDialog.Builder(myContext, R.style.CustomDialogStyle)
        val content: View = LayoutInflater.from(myContext).inflate(R.layout.dialog_loading, null)
        progressBar = content?.findViewById(R.id.loading_progress)
        textView = content?.findViewById(R.id.loadingTxt)
        // Back presses and outside taps do not close it, so the caller must dismiss it, for
        // example from the cancel listener.
        builder.setCancelable(false)
        builder.setView(content)
        // Create dialog
        dialog = builder.create()

        val cancelButton = content.findViewById<View>(R.id.cancel)
        // The cancel button only forwards to the listener; it does not dismiss the dialog itself.
        cancelButton.setOnClickListener { cancelListener?.onClick(cancelButton) }
    }
}
