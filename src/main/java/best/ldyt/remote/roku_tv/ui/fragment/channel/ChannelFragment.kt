/*
 * Shows the connected Roku TV's channels in a three-column grid with a search field, a refresh
 * button and a subscribe button, and lets a tap launch a channel or add it to or remove it from
 * the favorites. ChannelViewModel builds the list. observeView registers handler objects on its
 * LiveData and on shared cast, user-collection and pro-status state. The companion's static
 * functions take the fragment as their first argument and update its views and list. onViewCreated
 * runs initView, observeView and loadData in that order, so the adapter and listeners exist before
 * the first list arrives.
 */
package best.ldyt.remote.roku_tv.ui.fragment.channel

import ads.helpers.ChannelPageCallback
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.a_2
import best.ldyt.controller.R
import best.ldyt.controller.databinding.FragmentChannelBinding
import best.ldyt.remote.roku_tv.base.RemoteFragment
import best.ldyt.remote.roku_tv.ui.adapter.AppListAdapter
import best.ldyt.remote.roku_tv.ui.divider.GridSpacingItemDecoration
import app.callback.AnalyticsHolder
import app.remote.RokuCastManager
import app.roku.RokuAppInfo
import androidx.lifecycle.Observer
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.room.bean.UserCollect
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.setNavigationClickListener

class ChannelFragment : RemoteFragment() {
    private var _binding: FragmentChannelBinding? = null

    /**
     * _binding is set only between onCreateView and onDestroyView; reading binding outside that
     * window throws because of the !! in this getter.
     */
    val binding: FragmentChannelBinding get() = _binding!!

    lateinit var viewModel: ChannelViewModel

    /**
     * Records whether the search field held text when the list last changed; it only picks the
     * channel_source value logged when a channel is opened.
     */
    private var isSearch = false

    /**
     * Makes onDeviceInfoChanged skip its first call after each view creation, since onViewCreated
     * already calls loadData itself.
     */
    private var firstLoad = true

    /**
     * The one list instance handed to the adapter and read by the span lookup; it is cleared and
     * refilled in place, never reassigned.
     */
    private var appList: MutableList<RokuAppInfo> = arrayListOf()

    /** The channel list's adapter, built on first use. */
    fun createAppAdapter() = rokuAppAdapter

    /**
     * Lazy, so the adapter is built on first use, by initView or createAppAdapter. A tap is handed
     * to ChannelPageCallback built with this fragment, and a favorite toggle goes to
     * channelAdapter with isUp false.
     */
    private val rokuAppAdapter by lazy {
        AppListAdapter(
            appList,
            itemClick = ChannelPageCallback(this) as (Any, Int) -> Unit,
            itemClickLike = { any, position, isAdd ->
                channelAdapter(any, false, isAdd)
            },
            vibratorStart = ::vibratorStart
        )
    }

    /**
     * Shared path for both adapter actions: isUp true opens the channel and logs where it was
     * opened from, while false adds or removes a favorite according to isAdd. A visible keyboard
     * is closed and the action dropped, so that tap only dismisses it. A missing device connection
     * also stops the action, after the open event is logged. Only RokuAppInfo items are acted on.
     */
    private fun channelAdapter(any: Any, isUp: Boolean, isAdd: Boolean) {
        if (!checkKeyboardStatusClose()) {
            return
        }
        if (isUp) {
            val search = isSearch
            val bundle = Bundle().apply {
                putString("channel_source", if (search) {
                    "search_channels"
                } else {
                    "channel_list"
                })
            }
            a_2.logEvent("[click_open_channel] ", bundle)
            AnalyticsHolder.analytics.logEvent("click_open_channel", bundle)
        }
        if (!isConnectDevice("")) {
            return
        }
        if (any is RokuAppInfo) {
            if (isUp) {
                clickChannel(any)
            } else {
                clickLike(any, isAdd)
            }
        }
    }

    /**
     * Returns true when no keyboard is showing; otherwise it hides the keyboard and returns false,
     * so callers skip their action.
     */
    private fun checkKeyboardStatusClose(): Boolean {
        if (isKeyboardVisible()) {
            hideSoftInput()
            return false
        }
        return true
    }

    private fun clickChannel(any: RokuAppInfo) {
        viewModel.launchAppId(any.appId)
    }

    private fun clickLike(rokuAppInfo: RokuAppInfo, isAdd: Boolean) {
        // Only entries with a non-empty host are added to or removed from the collection.
        if (rokuAppInfo.host.isNotEmpty()) {
            if (isAdd) {
                applicationViewModel.addCollectionChannel(rokuAppInfo)
            } else {
                applicationViewModel.removeCollectionChannel(rokuAppInfo)
            }
        }
    }

    private fun hideSoftInput() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only while the input method is active, then clears the search field's
        // focus.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(binding.etSearch.applicationWindowToken, 0)
            binding.etSearch.clearFocus()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Each entry typed "appl" takes one of three cells, and any other type fills a whole row.
        // For example, [header, app, app, app, app] lays out as a header row, a row of three apps,
        // then one app. Positions past the list end get one cell.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (appList.size > position) {
                    if (appList[position].type != "appl") {
                        return 3
                    }
                }
                return 1
            }
        }
        binding.rvAppList.addItemDecoration(GridSpacingItemDecoration(3, resources.getDimensionPixelSize(R.dimen.px_16)))
        binding.rvAppList.layoutManager = gridLayoutManager
        binding.rvAppList.adapter = rokuAppAdapter

        // Search runs only on the keyboard's search action; returning false leaves the event
        // unconsumed.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput()
                viewModel.search(binding.etSearch.text?.toString() ?: "")
            }
            false
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clearing the field restores the full list at once through an empty search. Typed
            // text filters nothing until the search action is pressed.
            override fun afterTextChanged(s: Editable?) {
                if (s?.isEmpty() == true) {
                    viewModel.search("")
                }
            }
        })
        binding.ivRefresh.setNavigationClickListener(softFocusCallback = ChannelClickListener(this, 0)::onClick)
        binding.flSubscribe.setNavigationClickListener(softFocusCallback = ChannelClickListener(this, 1)::onClick)

        binding.root.setOnTouchListener(ChannelTouchListener(this, 0))
        binding.rvAppList.setOnTouchListener(ChannelTouchListener(this, 1))

        binding.etSearch.clearFocus()
    }

    // The keyboard counts as shown when it hides more than 15% of the content height.
    private fun isKeyboardVisible(): Boolean {
        val activityRoot = requireActivity().window.decorView.findViewById<View>(android.R.id.content)
        val r = Rect()
        activityRoot.getWindowVisibleDisplayFrame(r)
        val screenHeight = activityRoot.height
        // Height hidden below the visible frame. For example, a content height of 2000 with a
        // visible bottom of 1200 gives 800, which is above the 300 threshold, so the keyboard
        // counts as shown.
        val keypadHeight = screenHeight - r.bottom
        return keypadHeight > screenHeight * 0.15
    }

    private fun loadAd() {
        loadNativeAD("roku_android_native_channel", binding.layoutAd.root)
    }

    /**
     * A non-empty search key is re-applied to the current data. Otherwise the field is reset, and
     * the list is either queried from the TV when connected or replaced by the fixed default list.
     */
    private fun loadData() {
        val searchKey = binding.etSearch.text?.toString() ?: ""
        if (searchKey.isNotEmpty()) {
            viewModel.search(searchKey)
        } else {
            binding.etSearch.setText(null)
            binding.etSearch.clearFocus()
            if (RokuCastManager.isConnected()) {
                viewModel.loadData()
            } else {
                viewModel.loadDefData()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataSetChanged() {
        // Notifies the adapter at once and again 10 ms later from a coroutine on the fragment's
        // lifecycle scope; exceptions are only printed.
        try {
            lifecycleScope.launch {
                delay(10)
                rokuAppAdapter.notifyDataSetChanged()
            }
            rokuAppAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each source gets a handler built with this fragment and its own index. All are bound to
     * viewLifecycleOwner, so they stop delivering once the view is destroyed and the binding is
     * cleared.
     */
    private fun observeView() {
        viewModel.rokuAppList.observe(viewLifecycleOwner, Observer(ChannelResultHandler(this, 0)::invoke))
        RokuCastManager.deviceState.observe(viewLifecycleOwner, Observer(ChannelResultHandler(this, 1)::invoke))
        RokuCastManager.channelListState.observe(viewLifecycleOwner, Observer(ChannelResultHandler(this, 3)::invoke))
        applicationViewModel.allUsers.observe(viewLifecycleOwner, Observer(ChannelResultHandler(this, 2)::invoke))
        applicationViewModel.isUserPro().observe(viewLifecycleOwner, Observer(ChannelResultHandler(this, 4)::invoke))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment, so the view model and its lists outlive view recreation.
        viewModel = ViewModelProvider(this).get(ChannelViewModel::class.java)
        _binding = FragmentChannelBinding.inflate(inflater, container, false)
        // Ad loading starts as soon as the binding exists, before the list is set up in
        // onViewCreated.
        loadAd()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        try {
            // When this placement may no longer request ads, the current native ad is destroyed
            // and its container hidden; exceptions are only printed.
            if (!applicationViewModel.canRequestAds("roku_android_native_channel")) {
                currentNativeAd?.destroy()
                binding.layoutAd.root.isVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on every view rebuild so that the device observer's first delivery is skipped
        // again.
        firstLoad = true
        initView()
        observeView()
        loadData()
    }

    override fun reloadAd() {
        super.reloadAd()
        try {
            // Reloads the same placement into the existing ad container after the base class has
            // handled reloadAd.
            loadNativeAD("roku_android_native_channel", binding.layoutAd.root, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun onRefreshClick(fragment: ChannelFragment, view: View) = with(fragment) {
            val bundle = Bundle()
            a_2.logEvent("[click_channel_refresh] ", bundle)
            AnalyticsHolder.analytics.logEvent("click_channel_refresh", bundle)
            if (isConnectDevice("")) {
                binding.ivRefresh.playAnimation()
                hideSoftInput()
                binding.etSearch.setText(null)
                binding.etSearch.clearFocus()
                loadData()
            }
        }

        @JvmStatic
        fun onSubscribeClick(fragment: ChannelFragment, view: View) {
            fragment.openSubscribe("channel_icon")
        }

        @JvmStatic
        fun onChannelListChanged(fragment: ChannelFragment, result: List<RokuAppInfo>?): Any = with(fragment) {
            // isSearch is taken from the field at delivery time. appList is then refilled in
            // place, and a null or empty result leaves it empty.
            this.isSearch = binding.etSearch.text?.isNotEmpty() == true
            appList.clear()
            if (result != null && result.isNotEmpty()) {
                appList.addAll(result)
            }
            notifyDataSetChanged()
        }

        @JvmStatic
        fun onDeviceInfoChanged(fragment: ChannelFragment, device: DeviceInfo?): Any = with(fragment) {
            // The refresh button shows only while a device is known. The search is reset on every
            // change, but only calls after the first reload data.
            binding.ivRefresh.isVisible = device != null
            binding.etSearch.setText(null)
            binding.etSearch.clearFocus()
            if (!firstLoad) {
                loadData()
            } else {
                firstLoad = false
            }
        }

        /** The TV's channel list as last fetched. */
        @JvmStatic
        fun onRecentListChanged(fragment: ChannelFragment, channels: List<RokuAppInfo>?): Any = with(fragment) {
            // Passed on only while connected; updateList replaces the view model's channels and
            // posts the ordered list back to rokuAppList.
            if (RokuCastManager.isConnected()) {
                viewModel.updateList(channels!!)
            }
            Unit
        }

        /** The user's collected channels. */
        @JvmStatic
        fun onCollectListChanged(fragment: ChannelFragment, collects: List<UserCollect>?): Any = with(fragment) {
            // In a coroutine, each entry with a non-empty host is marked as a favorite when a
            // selected collect has its appId, taking that collect's id as its weight and 0
            // otherwise. For example, a selected collect with collectId "12" and id 5 gives app
            // "12" weight 5 and isAddCollection true. The user is then refreshed and the collects
            // go to favoriteListUpdater.
            lifecycleScope.launch {
                appList.filter { rokuAppInfo ->
                    rokuAppInfo.host.isNotEmpty()
                }.map { rokuAppInfo ->
                    val userCollect = collects?.find { collect ->
                        collect.collectId == rokuAppInfo.appId && collect.selected
                    }
                    rokuAppInfo.weight = userCollect?.id ?: 0
                    rokuAppInfo.isAddCollection = userCollect != null
                }
                applicationViewModel.getUser()
                favoriteListUpdater(collects)
            }
        }

        @JvmStatic
        fun onProStateChanged(fragment: ChannelFragment, isPro: Boolean): Any = with(fragment) {
            // Shown only when the subscription switch is on and the user is not pro; with the
            // switch off it stays hidden whatever isPro is.
            binding.flSubscribe.isVisible = if (applicationViewModel.getSubscriptionSwitch()) !isPro else false
            Unit
        }

        /** A tap on a channel opens it. */
        @JvmStatic
        fun channelClickBridge(fragment: ChannelFragment, item: Any, position: Int?): Any {
            // Always takes the open path; position is not used.
            fragment.channelAdapter(item, true, false)
            return Unit
        }

        @JvmStatic
        fun onSearchTouch(fragment: ChannelFragment, view: View, event: MotionEvent): Boolean {
            // Returns false so the touch is not consumed after the keyboard is hidden.
            fragment.hideSoftInput()
            return false
        }

        @JvmStatic
        fun onListTouch(fragment: ChannelFragment, view: View, event: MotionEvent): Boolean {
            // Closes a visible keyboard on list touches; returning false lets scrolling and item
            // taps continue.
            fragment.checkKeyboardStatusClose()
            return false
        }
    }
}
