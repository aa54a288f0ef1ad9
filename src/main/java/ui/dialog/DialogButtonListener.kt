package ui.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog

/** The rating dialog's buttons: kind 0 (feedback) opens the feedback mail, kind 1 (later) just closes. */
internal class DialogButtonListener(
    private val owner: RatingDialog,
    private val dialog: AlertDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            FeedbackClickListener(true, owner, dialog, null).onClick(view)
        } else {
            dialog.dismiss()
        }
    }
}
