/*
 * Shows the touchpad page of the controller: a tips label and a touch area. Touch events on that
 * area go through RemoteTouchListener to a DpadGestureHandler and a DpadListener built for this
 * fragment. The binding lifecycle matches the dial page: it is set in onCreateView and cleared in
 * onDestroyView. touchCheck reports whether a device is connected.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import best.ldyt.controller.R
import best.ldyt.controller.databinding.LayoutRemoteTouchpadViewBinding
import best.ldyt.remote.roku_tv.base.RemoteFragment
import app.discovery4.DpadGestureHandler
import app.discovery4.RemoteTouchListener
import control.DpadListener
import logging.Logger

class PageTouchPadFragment : RemoteFragment() {

    private var _binding: LayoutRemoteTouchpadViewBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutRemoteTouchpadViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeView()
    }

    private fun onUserProChanged(pro: Boolean) {
        if (applicationViewModel.subscriptionSwitch && pro) {

        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            // The tips label joins two string resources on separate lines.
            tvTips.text = getString(R.string.touchpadAdvertising) + "\n" +
                    getString(R.string.available_in_pro_version)
            DpadGestureHandler().apply {
                val touchPad: View = binding.touchPad
                val listener = DpadListener(this@PageTouchPadFragment)
                // The handler receives the touch area's measured size as it stands when
                // onViewCreated runs, and that size is logged below.
                viewWidth = touchPad.measuredWidth
                viewHeight = touchPad.measuredHeight
                Logger.d(logger, "bindTouchView $viewWidth : $viewHeight")
                // The handler is referenced only by this listener, which also holds the touch view
                // and the DpadListener.
                touchPad.setOnTouchListener(RemoteTouchListener(this, touchPad, listener))
            }
        }
    }

    fun observeView() {
        // Observing with viewLifecycleOwner ends updates when the view is destroyed.
        applicationViewModel.isUserPro().observe(viewLifecycleOwner) {
            onUserProChanged(it)
        }
    }

    fun touchCheck(): Boolean {
        // The result is whatever isConnectDevice answers for an empty string.
        if (!isConnectDevice("")) {
            return false
        }
        return true
    }

    companion object {
        @JvmStatic
        fun onUserProChanged(fragment: PageTouchPadFragment, isPro: Boolean): Any {
            fragment.onUserProChanged(isPro)
            return Unit
        }
    }
}
