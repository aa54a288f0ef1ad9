/*
 * Shows a bottom sheet that asks the user to upgrade the app. onCreate inflates the view binding,
 * sets it as the content and makes the sheet's container transparent, so only the layout's own
 * background shows. It then bolds the upgrade label and wires its click handler. A tap closes the
 * sheet, logs an analytics event and then runs the caller's lambda.
 */
package best.ldyt.remote.roku_tv.ui.dialog

import app.callback.AnalyticsHolder
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import best.ldyt.controller.R
import best.ldyt.controller.databinding.LayoutUpgradeAppVersionDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.discovery4.AppLog

class UpgradeAppVersionDialog(
    context: Context,
    private val onClickUpgradeListener: () -> Any?
) : BottomSheetDialog(context, R.style.TransparentBottomSheetDialog) {

    /**
     * Null until onCreate inflates it, so initView must run after that.
     */
    private var mViewBinding: LayoutUpgradeAppVersionDialogBinding? = null

    private fun initView() {
        setTextStrokeWidth(mViewBinding?.tvUpgrade)
        mViewBinding?.tvUpgrade?.setOnClickListener {
            dismiss()
            val bundle = Bundle()
            AppLog.i("[roku_android_user_click_update] $bundle")
            AnalyticsHolder.analytics.logEvent("roku_android_user_click_update", bundle)
            // The lambda runs after dismiss(), and its return value is ignored.
            onClickUpgradeListener.invoke()
        }
    }

    private fun setTextStrokeWidth(textView: TextView?) {
        if (textView == null) {
            return
        }
        // Drawing text as FILL_AND_STROKE with a 0.8 px stroke thickens the glyphs into a faux
        // bold. setLayerPaint gives the same paint to the view's layer.
        textView.paint.style = Paint.Style.FILL_AND_STROKE
        textView.paint.strokeWidth = 0.8f
        textView.setLayerPaint(textView.paint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = LayoutUpgradeAppVersionDialogBinding.inflate(layoutInflater)
        setContentView(mViewBinding!!.root)
        // 修改背景为透明
        window?.findViewById<View?>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        initView()
    }
}
