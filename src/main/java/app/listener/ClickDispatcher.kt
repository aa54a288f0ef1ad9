/*
 * Routes a view click to one of three handlers chosen by type, casting the two captured values to
 * what that branch needs.
 */
package app.listener

import android.view.View
import androidx.appcompat.app.AlertDialog
import best.ldyt.remote.roku_tv.ui.adapter.AppListAdapter
import com.inmobi.media.W6
import com.inmobi.media.x7_2
import ui.dialog.MessageDialog

/** Click listener that forwards to the handler selected by [type]. */
class ClickDispatcher(val first: Any?, val second: Any?, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val listener = first as (Any?, Any?) -> Unit
                val holder = second as AppListAdapter.TitleViewHolder
                // The listener receives a fresh placeholder object and the holder's adapter
                // position, which can be RecyclerView.NO_POSITION.
                listener(Any(), holder.adapterPosition)
            }
            1 -> {
                val messageDialog = first as MessageDialog
                val alertDialog = second as AlertDialog
                // The dialog's listener is optional, but the dialog is dismissed either way.
                messageDialog.listener?.onClick(v)
                alertDialog.dismiss()
            }
            else -> {
                val owner = first as x7_2
                val item = second as W6
                x7_2.a(owner, item, v)
            }
        }
    }
}
