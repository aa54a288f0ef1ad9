/*
 * Builds a bottom-anchored AlertDialog from dialog_device and shows it for timeoutMs. The message
 * and timer text depend on selected. buildDialog must run before showDialog, because mDialog and
 * rootView are lateinit and would throw if read first. showDialog launches countdownCoroutine on
 * the IO dispatcher. When selected is false, it rewrites timerView once a second on the main
 * thread. In every case it then calls dismissDialogCoroutine2 on main to close the dialog.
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
import com.bumptech.glide.LogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.setNavigationClickListener

/**
 * Dialog báo trạng thái kết nối tới thiết bị [deviceName]; tự đóng sau [timeoutMs].
 */
class DeviceConfirmDialog(
    val context: Context,
    val deviceName: String,
    val selected: Boolean,
    val timeoutMs: Long,
    index: Int,
    val onClick: View.OnClickListener
) {

    var job: Job? = null

    lateinit var mDialog: AlertDialog

    lateinit var rootView: View

    /** Bước 1: tạo dialog (dialogDevice), set text theo selected. */
    fun buildDialog() {
        val builder = AlertDialog.Builder(context, R.style.RokuTransparentDialog)
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the layout's root params are dropped and the window size
        // set below governs.
        rootView = inflater.inflate(R.layout.dialog_device, null)
        builder.setView(rootView)
        val textViewRoDSub = rootView.findViewById<TextView>(R.id.tvDialogRoDSub)
        val tvTimer = rootView.findViewById<TextView>(R.id.tv_timer)
        timerView = tvTimer
        if (selected) {
            // rootView.isSelected is the inverse of selected: a selected device gives an
            // unselected root view.
            rootView.isSelected = false
            textViewRoDSub.text = context.getString(R.string.still_connected) + " \"" + deviceName + "\""
            timerView?.text = context.getString(R.string.close_in)
        } else {
            rootView.isSelected = true
            textViewRoDSub.text = context.getString(R.string.connect_via_roku) + " \"" + deviceName + "\""
            // Initial countdown in whole seconds, e.g. timeoutMs 5000 gives "5S"; the coroutine
            // then overwrites it each tick.
            timerView?.text = (timeoutMs / 1000).toString() + "S"
        }

        mDialog = builder.create()
        val window = mDialog.window
        val layoutParams = window?.attributes
        // Anchored to the bottom edge, y is an offset up from it equal to
        // dialog_device_margin_horizontal.
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.x = 0
        val marginH = context.resources.getDimensionPixelOffset(R.dimen.dialog_device_margin_horizontal)
        LogHelper.getLogger().d("marginH = $marginH")
        layoutParams?.y = marginH

        // Resources.getSystem() gives the whole-screen metrics rather than this context's, e.g.
        // width 1080 with child_spacing 24 gives a window 1032 px wide.
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val childDimen = context.resources.getDimensionPixelOffset(R.dimen.child_spacing)
        layoutParams?.width = screenWidth - childDimen * 2
        layoutParams?.height = context.resources.getDimensionPixelOffset(R.dimen.dialog_device_margin)
        mDialog.window?.attributes = layoutParams
    }

    /** Textview hiển thị thời gian tick. */
    @JvmField
    var timerView: TextView? = null

    /** Bước 2: hiển thị dialog, start coroutine đếm + đóng dialog. */
    fun showDialog() {
        // The first timer update is dispatched to the main thread, so when this runs on main it
        // lands after show().
        job = CoroutineScope(Dispatchers.IO)
            .launch { countdownCoroutine(this@DeviceConfirmDialog) }
        // Navigation clicks on the root view are forwarded to the caller's onClick.
        rootView.setNavigationClickListener { onClick.onClick(it) }
        mDialog.show()
        job?.start()
    }

}
