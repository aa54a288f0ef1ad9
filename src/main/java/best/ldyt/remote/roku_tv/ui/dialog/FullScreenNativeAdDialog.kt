/*
 * Shows a native ad in a DialogFragment that fills the screen. The layout binding is inflated in
 * onCreateView, and onViewCreated hands it to NativeAdBinder along with the ad. onStart then
 * stretches the dialog window to full size. The user can only leave through the close button. On
 * dismiss, the ad is destroyed and the caller's action runs.
 */
package best.ldyt.remote.roku_tv.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import best.ldyt.controller.databinding.LayoutGuideFullNativeAdBinding
import com.google.android.gms.ads.nativead.NativeAd
import app.ads2.NativeAdBinder

class FullScreenNativeAdDialog(
    private val adContext: Context,
    private val nativeAd: NativeAd,
    private val action: () -> Unit
) : DialogFragment() {

    /**
     * The binding stays null until onCreateView runs, so later steps reach it through safe calls.
     */
    var binding: LayoutGuideFullNativeAdBinding? = null

    // Close button click listener
    private fun handleCloseClick(view: View) {
        dismiss()
    }

    // Create dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), 2131886854)
        return dialog
    }

    // Create view
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutGuideFullNativeAdBinding.inflate(inflater, container, false)
        return binding?.root
    }

    // Dialog dismiss listener
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clean up the native ad
        nativeAd.destroy()
        // Execute the action
        action.invoke()
    }

    // On start
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The window exists only once the dialog is started, so the full-screen size is set here
        // and not in onCreateDialog.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(2131886854)
        }
    }

    // View created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.close?.setOnClickListener { handleCloseClick(it) }

        // This blocks back press and outside touches, which leaves the close button or a
        // code-driven dismiss as the only ways out.
        isCancelable = false

        // 绑定 view 跟 nativeAd
        binding?.let {
            val nativeAdBinder = NativeAdBinder(adContext)
            nativeAdBinder.bindNativeAd(nativeAd, it)
        }
    }
}
