/*
 * Shows the five-button D-pad page of the controller and forwards its clicks to the enclosing
 * controller fragment. The view binding exists only between onCreateView and onDestroyView.
 * onViewCreated first wires the click listeners, then observes the user's pro status for the
 * view's lifetime.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import best.ldyt.remote.roku_tv.base.RemoteFragment
import best.ldyt.remote.roku_tv.ui.fragment.controller.ControllerFragment
import best.ldyt.controller.databinding.LayoutRemoteOptionViewBinding

class PageRemoteDialsFragment() : RemoteFragment(), View.OnClickListener {

    private var _binding: LayoutRemoteOptionViewBinding? = null
    /**
     * This throws if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutRemoteOptionViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared because the fragment can outlive its view, and holding it would
        // keep the destroyed hierarchy alive.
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

    fun initView() {
        binding.flLeft.setOnClickListener(this)
        binding.flRight.setOnClickListener(this)
        binding.flUp.setOnClickListener(this)
        binding.flDown.setOnClickListener(this)
        binding.flCenter.setOnClickListener(this)
    }

    fun observeView() {
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed and the
        // binding is cleared.
        applicationViewModel.isUserPro().observe(viewLifecycleOwner) {
            onUserProChanged(it)
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Every click is forwarded with isClick false and an empty string.
            clickRemote(v, false)
        }
    }

    private fun clickRemote(v: View, isClick: Boolean) {
        val parent: Fragment? = parentFragment
        // The click is dropped if this page is not hosted inside a ControllerFragment.
        if (parent is ControllerFragment) {
            parent.remoteBtnClick(v, isClick, "")
        }
    }

    companion object {
        @JvmStatic
        fun onUserProChanged(fragment: PageRemoteDialsFragment, isPro: Boolean): Any {
            fragment.onUserProChanged(isPro)
            return Unit
        }
    }
}
