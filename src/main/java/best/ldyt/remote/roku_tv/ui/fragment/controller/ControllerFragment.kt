/*
 * Drives the Roku remote screen by turning button taps into ECP key commands, switching a two-page
 * pager between a dials page and a touchpad page, and showing the connected device and
 * subscription state. Each tap on a function button goes through remoteBtnClick, which vibrates,
 * drops repeats, logs an analytics event, checks the connection, counts the tap for ads, and may
 * gate volume up behind a free-use check before click sends the key or handles keyboard and
 * search. The binding exists only between onCreateView and onDestroyView, so all view work falls
 * in that window. onViewCreated sets up the pages, then the observers, then the listeners, after
 * onCreateView has already requested the banner.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller

import app.callback.AnalyticsHolder
import ads.RemoteAdCounter
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import best.ldyt.controller.R
import best.ldyt.controller.databinding.FragmentControllerBinding
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.base.RemoteFragment
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.ui.adapter.ViewFuncPagerAdapter
import app.remote.RokuCastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ecp.DpadKey
import app.discovery4.AppLog
import app.discovery4.MediaUtils
import unnamed.RokuTvHelper
import unnamed.hideKeyboard
import unnamed.setNavigationClickListener

class ControllerFragment : RemoteFragment() {

    /**
     * Backing field for the view binding. It is cleared in onDestroyView, after which reading
     * binding throws through its non-null assertion.
     */
    private var _binding: FragmentControllerBinding? = null
    /**
     * Set in onCreateView. Any call to remoteBtnClick before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controllerViewModel: ControllerViewModel

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment rather than to its view, so the same instance is returned when
        // the view is recreated.
        controllerViewModel = ViewModelProvider(this)[ControllerViewModel::class.java]
        _binding = FragmentControllerBinding.inflate(inflater, container, false)
        // Must follow inflate, because loadAd reads binding.layoutAd.root.
        loadAd()
        return binding.root
    }

    private fun initView() {
        binding.layoutPage.viewPager.adapter = ViewFuncPagerAdapter(this)
        // Swiping is off, so pages change only when the two tab listeners set currentItem.
        binding.layoutPage.viewPager.isUserInputEnabled = false
        binding.layoutPage.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the tab highlight in step with the page: position 0 selects the dials tab, and
            // any other position selects the touchpad tab.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    binding.layoutPage.flRemoteDials.isSelected = true
                    binding.layoutPage.flRemoteTouchpad.isSelected = false
                } else {
                    binding.layoutPage.flRemoteDials.isSelected = false
                    binding.layoutPage.flRemoteTouchpad.isSelected = true
                }
            }
        })
    }

    private fun loadAd() {
        loadBanner("roku_android_banner_remote_bottom", binding.layoutAd.root)
    }

    private fun observeView() {
        // Both observers use viewLifecycleOwner, so they stop with the view and never touch a
        // cleared binding.
        RokuCastManager.deviceState.observe(viewLifecycleOwner) {
            connectChange(it)
        }
        applicationViewModel.isUserPro().observe(viewLifecycleOwner) {
            // The subscribe entry shows only when the switch is on and the user is not pro. For
            // example, switch on and pro false gives VISIBLE, while switch on and pro true gives
            // GONE.
            binding.flSubscribe.visibility =
                if (applicationViewModel.subscriptionSwitch && !it) View.VISIBLE else View.GONE
        }
    }

    private fun viewFunction() {
        binding.llConnectView.setOnClickListener {
            vibratorStart()
            RokuTvHelper.runThrottled(500) {
                jumpDeviceDiscoveryActivity()
            }
        }
        binding.layoutPage.flRemoteDials.setNavigationClickListener {
            it.isSelected = true
            binding.layoutPage.flRemoteTouchpad.isSelected = false
            binding.layoutPage.viewPager.currentItem = 0
            RokuAnalytics.logFirebaseEvent("click_remote_change_mode")
        }
        binding.layoutPage.flRemoteTouchpad.setNavigationClickListener {
            it.isSelected = true
            binding.layoutPage.flRemoteDials.isSelected = false
            binding.layoutPage.viewPager.currentItem = 1
            RokuAnalytics.logFirebaseEvent("click_remote_change_mode")
        }
        binding.flSubscribe.setNavigationClickListener {
            openSubscribe("remote")
        }
        // These four listeners differ only in their arguments. Only volume up passes showAdTip
        // true, so only it can be gated, and source is read only inside that gated branch.
        val remoteBtnClickListener = View.OnClickListener {
            remoteBtnClick(it, false, "")
        }
        val remoteAdBtnClickListener = View.OnClickListener {
            remoteBtnClick(it, true, "remote_vol")
        }
        val remoteDelayAdBtnClickListener = View.OnClickListener {
            remoteBtnClick(it, false, "remote_vol")
        }
        val remoteDelayKeyboardListener = View.OnClickListener {
            remoteBtnClick(it, false, "keyboard")
        }
        binding.layoutFunc.flVolUp.setOnClickListener(remoteAdBtnClickListener)
        binding.layoutFunc.flVolDown.setOnClickListener(remoteDelayAdBtnClickListener)
        binding.layoutFunc.flVolMute.setOnClickListener(remoteDelayAdBtnClickListener)
        binding.layoutFunc.flKeyboard.setOnClickListener(remoteDelayKeyboardListener)
        binding.ivPower.setOnClickListener(remoteBtnClickListener)
        binding.layoutFunc.flHome.setOnClickListener(remoteBtnClickListener)
        binding.layoutFunc.flRev.setOnClickListener(remoteBtnClickListener)
        binding.layoutFunc.flFwd.setOnClickListener(remoteBtnClickListener)
        binding.layoutFunc.flPlay.setOnClickListener(remoteBtnClickListener)
        binding.layoutFunc.flBack.setOnClickListener(remoteBtnClickListener)
        binding.layoutFunc.flRefresh.setOnClickListener(remoteBtnClickListener)
        binding.layoutFunc.flFunc.setOnClickListener(remoteBtnClickListener)
        binding.layoutFunc.flSearch.setOnClickListener(remoteBtnClickListener)
    }

    /**
     * Vibration runs even for dropped taps. The debounce time lives in the shared
     * MediaUtils.lastScanTime. For example, with the last tap at 10,000 ms, a tap at 10,150 gives
     * a gap of 150, which is not over 200, so it is ignored and the time stays unchanged. A tap at
     * 10,250 is accepted and stored.
     */
    fun remoteBtnClick(
        it: View,
        showAdTip: Boolean,
        source: String
    ) {
        vibratorStart()
        val currTime = SystemClock.elapsedRealtime()
        // Ignore taps that follow the previous one within 200 ms
        if (currTime - MediaUtils.lastScanTime > 200) {
            MediaUtils.lastScanTime = currTime
            val id = it.id
            val keyPress = controllerViewModel.getKeyById(id)
            // A null event id becomes an empty string, which skips the analytics logging.
            val eventId = controllerViewModel.getEventIDById(id) ?: ""
            if (eventId.isNotEmpty()) {
                val bundle = Bundle()
                AppLog.log("[$eventId] $bundle")
                if (eventId.isNotEmpty()) {
                    AnalyticsHolder.firebaseAnalytics.logEvent(eventId, bundle)
                }
            }
            logger.d("remoteKeyClick $id")
            // True when isConnectDevice reports no device. Returning here means the tap sends no
            // key and is not counted by RemoteAdCounter.
            if (clickRemote()) {
                return
            }
            // The ad decision is read before this tap is counted, so it reflects the count from
            // earlier taps.
            val showAd = RemoteAdCounter.shouldShowAd()
            RemoteAdCounter.onRemoteClick()
            // For non-pro users with the subscription switch on, volume up spends a free use from
            // the rewarded guide, opens that guide when none is left, or, with the rewarded offer
            // off, opens the subscribe screen and sends no key. The tap is still counted.
            if (!applicationViewModel.isPro() && applicationViewModel.subscriptionSwitch && showAdTip) {
                // The callback result picks the path. "free_vip" sends the key, "no_vip" opens the
                // rewarded guide, and any other value opens the subscribe screen, passing the same
                // showAd flag.
                applicationViewModel.dayVipRemoteIsFree {
                    when (it) {
                        "free_vip" -> click(showAd, id, keyPress)
                        "no_vip" -> showRewardedDialog(source, "roku_android_interstitial_reward")
                        else -> openSubscribe(source, showAd)
                    }
                }
                return
            }
            click(showAd, id, keyPress)
        }
    }

    private fun clickRemote(): Boolean {
        return !isConnectDevice("")
    }

    /**
     * The ad is shown first, then the key is sent. A mapped key takes priority over the id.
     * Without a key, only the keyboard and search ids do anything, and any other id does nothing.
     */
    private fun click(
        showAd: Boolean,
        id: Int,
        keyPress: DpadKey?,
    ) {
        if (showAd) {
            showRemoteAd()
        }
        if (keyPress != null) {
            logger.d("remoteKeyClick keyPress $keyPress")
            sendEcpCommand(keyPress)
            showCustomReview { }
            return
        }
        when (id) {
            R.id.fl_keyboard -> {
                // The text dialog opens only when the review callback reports false.
                showCustomReview {
                    if (!it) {
                        showEditDialog()
                    }
                }
            }

            R.id.fl_search -> {
                sendSearchCommand()
                showCustomReview { }
            }
        }
    }

    private fun connectChange(it: DeviceInfo?) {
        // A null device means disconnected. A connected device with a null name shows empty text.
        val connectValue = it != null
        binding.ivState.isSelected = connectValue
        binding.tvDeviceConnect.text = if (connectValue) it?.name ?: "" else getString(R.string.no_device_connected)
        // The favorite list is refreshed on every device-state change, including disconnects.
        applicationViewModel.updateFavoriteList()
    }

    private fun showEditDialog() {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BlackDialog)
        bottomSheetDialog.setContentView(R.layout.dialog_edit_remote)
        // Both views are looked up with a nullable result, and each step below that uses them is
        // skipped when a view is missing.
        val editKeyView = bottomSheetDialog.findViewById<EditText>(R.id.et_keyboard)
        val close = bottomSheetDialog.findViewById<View>(R.id.iv_close)
        close?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // Every dismiss path, including the close button, cancel on GO, and a collapse or hide,
        // ends here and hides the soft keyboard.
        bottomSheetDialog.setOnDismissListener {
            val inputManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputManager.isActive) {
                inputManager.hideSoftInputFromWindow(editKeyView?.applicationWindowToken, 0)
            }
        }
        editKeyView?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                v.hideKeyboard()
                bottomSheetDialog.cancel()
                true
            } else {
                false
            }
        }
        editKeyView?.addTextChangedListener(ControllerTextWatcher(this))
        editKeyView?.setOnKeyListener(ControllerKeyListener(this, 0))
        editKeyView?.setOnFocusChangeListener { rootView, hasFocus ->
            if (hasFocus && editKeyView != null) {
                // After a 200 ms delay on focus, the peek height is set to 0 and the sheet is
                // expanded. Together with the callback below, dragging the sheet down closes the
                // dialog instead of leaving it at a peek.
                editKeyView.postDelayed({
                    bottomSheetDialog.behavior.peekHeight = 0
                    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }, 200)
            }
        }
        bottomSheetDialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, i: Int) {
                // Collapsed or hidden both dismiss the dialog, so the sheet never rests in a
                // partly shown state.
                if (i == BottomSheetBehavior.STATE_COLLAPSED || i == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, v: Float) {}
        })
        bottomSheetDialog.show()
    }

    private fun showCustomReview(action: (Boolean) -> Unit) {
        showCustomReviewDialog(false, action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeView()
        viewFunction()
    }

    override fun onResume() {
        super.onResume()
        try {
            // When ads are no longer allowed for this placement, the banner is destroyed and its
            // container hidden on every resume. Exceptions are only printed.
            if (!applicationViewModel.canRequestAds("roku_android_banner_remote_bottom")) {
                adView?.destroy()
                adView = null
                binding.layoutAd.root.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the binding stays usable during the parent's teardown.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun onKeyboardKey(fragment: ControllerFragment, v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                fragment.sendEcpCommand(DpadKey.BACKSPACE)
            }
            return false
        }

        /** Review callbacks that ignore the result. */
        @JvmStatic
        fun clickDone(shown: Boolean): Any = Unit

        /**
         * Ignores shown and returns Unit. It works like clickDone for callers that need a
         * Boolean-taking function.
         */
        @JvmStatic
        fun unitForBooleanAction(shown: Boolean): Any = Unit
    }
}
