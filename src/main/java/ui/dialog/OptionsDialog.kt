/*
 * Builds and shows a fixed-size options dialog with connect, Bluetooth, more and close controls.
 * Each control is wired to a DialogClickListener with its own action code. Those listeners call
 * back into this owner's onResult and onDismiss when a button is pressed.
 */
package ui.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import best.analytics.remote.roku_tv.AppSupplier
import best.analytics.remote.roku_tv.R
import unnamed.RokuTvHelper
import kotlin.Function1 as OneArgFunction
import kotlin.Function0 as ZeroArgFunction

/**
 * Options dialog; see [DialogClickListener] for what each button does.
 */
class OptionsDialog(val c: Context, onDismiss: ZeroArgFunction<Any?>, val onResult: OneArgFunction<Boolean, Any?>) {
    val onDismiss: ZeroArgFunction<*> = onDismiss

    fun show() {
       val builder = AlertDialog.Builder((c), R.style.CustomDialogStyle)
        val content = LayoutInflater.from(c).inflate(R.layout.dialog_options, null)
        val cancelButton = content.findViewById<View>(R.id.close)
        val conne = content.findViewById<TextView>(R.id.connect)
        val turnOnBluetooth = content.findViewById<TextView>(R.id.turn_on_bluetooth)
        val more = content.findViewById<TextView>(R.id.more_txt)
        more.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Because the dialog is not cancelable, it only closes through the button listeners.
        builder.setCancelable(false)
        builder.setView(content)

        val dialog = builder.create()
        dialog.setOnDismissListener(EmptyDismissListener())
        // Codes 0 to 3 are connect, Bluetooth, more and close. DialogClickListener turns 0 into
        // true, 1 into false, 2 into a network request and 3 into onDismiss.
        conne.setOnClickListener(DialogClickListener(this, dialog, 0))
        turnOnBluetooth.setOnClickListener(DialogClickListener(this, dialog, 1))
        RokuTvHelper.setNavigationClickListener(more, DialogClickListener(this, dialog,2))
        cancelButton.setOnClickListener(DialogClickListener(this, dialog, 3))

        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val padding = c.resources.getDimensionPixelOffset(R.dimen.dp_15)
        val imageDimen = c.resources.getDimensionPixelOffset(R.dimen.dp_225)
        val window = dialog.window
        window?.setGravity(Gravity.CENTER)

        val layoutParams = dialog.window!!.attributes
        layoutParams.width = screenWidth - padding * 2
        // Height is fixed to the dp_225 dimension rather than wrapping the content. Width follows
        // the same screen-minus-margins rule as the other dialogs.
        layoutParams.height = imageDimen
        layoutParams.gravity = Gravity.CENTER
        dialog.window?.attributes = layoutParams

        dialog.show()
    }
}
