/*
 * Lists TVs in a RecyclerView backed by deviceList, which is refilled from the view model's
 * devicesList LiveData. observeWith binds each LiveData to a DeviceDiscoveryCallback index, and
 * the companion's static functions, labelled by index, hold the bodies of these handlers and of
 * the click listeners. A tap sets isClickConnect, marks the row in progress and sends a
 * device-info query with RokuCastManager as its callback. RokuCastManager's deviceState and
 * errorState then end the attempt, through firstConnectCoroutine or connectFailed. At app start,
 * autoConnect runs the same path for the last saved TV.
 */
package best.ldyt.remote.roku_tv.ui.activity.find

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ActionThunk
import app.discovery.actions.DeviceDiscoveryCallback
import app.discovery.actions.DeviceDiscoveryClickListener
import app.discovery.actions.DeviceDiscoveryRunnable
import app.discovery.actions.DeviceDiscoverySupplier
import app.discovery.actions.DisconnectCallback
import app.discovery.actions.KeyedComparator
import app.discovery.actions.connectedResultCoroutine
import app.discovery.actions.deviceCheckCoroutine
import app.discovery.actions.deviceHistoryCoroutine
import app.discovery.actions.deviceListLoadCoroutine
import app.discovery.actions.firstConnectCoroutine
import app.discovery.actions.firstOpenSearchCoroutine
import app.discovery.actions.markNotLinkedCoroutine
import app.discovery.actions.notificationTimeCheckCoroutine
import app.discovery.actions.showToastCoroutine
import app.remote.DeviceInfoCallback
import app.remote.DeviceManager
import app.remote.EcpClient
import app.remote.RokuCastManager
import best.analytics.remote.roku_tv.R
import best.ldyt.controller.databinding.ActivityDeviceDiscoveryBinding
import best.ldyt.controller.databinding.LayoutRokuAddDeviceDialogViewBinding
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.remote.roku_tv.bean.AutoConnectInfo
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.bean.RokuEcpErr
import best.ldyt.remote.roku_tv.ui.adapter.DeviceListAdapter
import best.ldyt.remote.roku_tv.ui.dialog.DisconnectBottomSheetDialog
import com.google.android.material.internal.l0_2
import com.google.gson.Gson
import config.AdConfig2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ScreenListener
import ui.dialog.ButtonStateHolder
import ui.dialog.LoadingDialog

/**
 * Finds TVs on the Wi-Fi (UPnP search, devices added by IP), connects to the one tapped and
 * returns "device_connect" = true to the caller once connected.
 */
class DeviceDiscoveryActivity : RemoteActivity() {
    /**
     * Set in onCreate. The companion handlers read it, so they must not run before onCreate.
     */
    lateinit var binding: ActivityDeviceDiscoveryBinding

    /**
     * The cast to a function type is unchecked, so a supplier that returns another type only fails
     * when the value is first used.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: DeviceDiscoveryViewModel by lazy(DeviceDiscoverySupplier(this, 0) as () -> DeviceDiscoveryViewModel)

    /**
     * Created on first access, which is onCreate setting the RecyclerView adapter.
     */
    @Suppress("UNCHECKED_CAST")
    val deviceAdapter: DeviceListAdapter by lazy(DeviceDiscoverySupplier(this, 1) as () -> DeviceListAdapter)

    @Suppress("UNCHECKED_CAST")
    val loadingDialog: LoadingDialog by lazy(DeviceDiscoverySupplier(this, 2) as () -> LoadingDialog)

    /**
     * Built once and then reused: onAddDeviceClick copies this same instance into mDeviceAddDialog
     * on every open.
     */
    @Suppress("UNCHECKED_CAST")
    val deviceAddDialog: ButtonStateHolder by lazy(DeviceDiscoverySupplier(this, 3) as () -> ButtonStateHolder)

    /** The add-by-IP dialog once shown; its buttons are reset when an address fails. */
    @JvmField
    var mDeviceAddDialog: ButtonStateHolder? = null

    /** True from a tap on a device until its connection succeeds or fails. */
    @JvmField
    var isClickConnect = false

    /** The extras this screen was opened with (source, ad_name). */
    val mBundle = Bundle()

    /** The rows the adapter shows, sorted by weight. */
    private val deviceList = ArrayList<DeviceInfo>()

    /** Set while the last TV connects by itself at app start; see autoConnect. */
    private var autoConnectInfo: AutoConnectInfo? = null

    override fun screenName() = "DEVICE_DISCOVERY_PAGE"

    override fun screenClass() = "DeviceDiscoveryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceDiscoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Insets go through the main screen's helper, so both screens pad the same way for the
        // system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
            RokuTvMainActivity.applySystemBarInsets(view, insets)
        }
        // Copying the extras lets autoConnect remove new_first_app later without touching the
        // intent.
        intent.extras?.let { mBundle.putAll(it) }

        binding.rvDeviceList.layoutManager = LinearLayoutManager(this)
        binding.rvDeviceList.adapter = deviceAdapter
        binding.clBack.setOnClickListener(DeviceDiscoveryClickListener(this, 0))
        binding.layoutNoWifi.tvConnectNew.setOnClickListener(DeviceDiscoveryClickListener(this, 1))
        binding.ivAdd.setOnClickListener(DeviceDiscoveryClickListener(this, 2))
        binding.ivFaq.setOnClickListener(DeviceDiscoveryClickListener(this, 3))
        binding.layoutNoDevice.tvConnectNew.setOnClickListener(DeviceDiscoveryClickListener(this, 4))
        // The search starts from a post to the root view, not inside the listener itself.
        binding.refreshLayout.setOnRefreshListener {
            binding.root.post(DeviceDiscoveryRunnable(this, 0))
        }

        // The activity is the lifecycle owner: each handler gets the latest value when it starts
        // and is dropped on destroy.
        viewModel.refresh.observeWith(0)
        viewModel.firstSearch.observeWith(1)
        viewModel.devicesList.observeWith(2)
        viewModel.discoveryDeviceUpdate.observeWith(3)
        viewModel.wifiState.observeWith(4)
        // These are shared singletons; handlers 6 and 7 act only while isClickConnect is set.
        RokuCastManager.deviceState.observeWith(6)
        RokuCastManager.errorState.observeWith(7)

        // Runs on IO: the first-open hook, then stored devices, then the notification-time check,
        // one after another in that order.
        lifecycleScope.launch(Dispatchers.IO) {
            firstOpenSearchCoroutine(this@DeviceDiscoveryActivity)
            // Devices added by IP earlier are listed before any search answers.
            deviceListLoadCoroutine(this@DeviceDiscoveryActivity)
            // A copy of DeviceManager's devices, so later changes to its collection do not affect
            // this pass.
            onDiscoveryResult(ArrayList(DeviceManager.getInstance().devices), this@DeviceDiscoveryActivity)
            notificationTimeCheckCoroutine(this@DeviceDiscoveryActivity)
        }
        loadNativeAD("roku_android_native_search_device", binding.layoutAd.root)
        viewModel.checkWifi(this)
    }

    /**
     * One DeviceDiscoveryCallback is made per registration and gets every value that LiveData
     * emits, null included.
     */
    private fun <T> LiveData<T>.observeWith(id: Int) {
        val callback = DeviceDiscoveryCallback(this@DeviceDiscoveryActivity, id)
        observe(this@DeviceDiscoveryActivity) { callback.invoke(it) }
    }

    /**
     * Redraws every row. The adapter gets no per-item notices, so each change to deviceList needs
     * this call.
     */
    fun adapterChanged() {
        deviceAdapter.notifyDataSetChanged()
    }

    fun cacheLoadRewardedInterstitialAd(adName: String) {
        applicationViewModel.cacheLoadRewardedInterstitialAd(adName)
    }

    /**
     * Copies the device's connection state into the list and saves it as the last device; when
     * [isConnect], the screen then closes, directly when [isCondition], else after an interstitial.
     */
    fun updateConnectDevice(deviceInfo: DeviceInfo?, isConnect: Boolean, isCondition: Boolean) {
        // The history write runs on IO. Closing the screen is left to deviceHistoryCoroutine, as
        // the comment above says.
        lifecycleScope.launch(Dispatchers.IO) {
            deviceHistoryCoroutine(deviceInfo, this@DeviceDiscoveryActivity, isConnect, isCondition)
        }
    }

    /** The last connected device, saved as JSON under "historical_devices", or null. */
    suspend fun getLocalDeviceInfo(): DeviceInfo? {
        val historyDevice = applicationViewModel.getLocalData("historical_devices") as String?
        if (historyDevice.isNullOrEmpty()) return null
        // Malformed JSON is caught and treated as no history, so autoConnect simply does nothing.
        return try {
            Gson().fromJson(historyDevice, DeviceInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun connectSuccessClose() {
        // This runs on the lifecycle scope's default main dispatcher, unlike the IO launches
        // around it.
        lifecycleScope.launch {
            connectedResultCoroutine(this@DeviceDiscoveryActivity)
        }
    }

    /**
     * The check runs on IO in deviceCheckCoroutine; this method only starts it.
     */
    fun disconnectDevice(deviceInfo: DeviceInfo) {
        lifecycleScope.launch(Dispatchers.IO) {
            deviceCheckCoroutine(deviceInfo, this@DeviceDiscoveryActivity)
        }
    }

    /** Notifications need no request before Android 13. */
    fun checkNotificationPermission(context: Context): Boolean {
        // For example, on API 32 this returns true without any check; on 33 and later it is true
        // only when POST_NOTIFICATIONS is granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
    }

    /** Connects: device-info first; RokuCastManager posts the device once it answers. */
    private fun connect(deviceInfo: DeviceInfo) {
        // Only one TV is connected at a time: the current one is reset before a new attempt.
        if (RokuCastManager.isConnected()) {
            RokuCastManager.resetState(true)
            // The reset posts null, which onDeviceConnected gets first: the attempt starts after it.
            binding.root.post { connect(deviceInfo) }
            return
        }
        // Every row is set to not linked, so only the tapped row shows progress.
        for (device in deviceList) {
            device.setNotLinked()
        }
        deviceInfo.setProgress()
        adapterChanged()
        // Set before the query, so handlers 6 and 7 act on its answer and onDeviceItemClick
        // ignores further taps until the attempt ends.
        isClickConnect = true
        RokuCastManager.connectedDevice = deviceInfo
        val client = EcpClient(deviceInfo.address)
        AdConfig2.client = client
        // The title ROKU_QUERY_DEVICE_INFO is what onEcpError matches to end a failed attempt.
        client.get(client.baseUrl + "/query/device-info", "ROKU_QUERY_DEVICE_INFO", RokuCastManager)
    }

    /**
     * Opened at app start ("new_first_app") with nothing connected: once a search lists the last TV,
     * it connects as a tap would, and the main screen hears of it through autoConnectEvent.
     */
    private suspend fun autoConnect() {
        val last = getLocalDeviceInfo()
        // The first listed row that checkDevice matches to the saved device. With no history or no
        // match, nothing happens.
        val deviceInfo = deviceList.firstOrNull { viewModel.checkDevice(last, it) } ?: return
        // A tap already in progress or an existing connection wins over auto-connect.
        if (!mBundle.getBoolean("new_first_app") || isClickConnect || RokuCastManager.isConnected()) return
        // Removing the flag makes auto-connect run once per opening, even though
        // onDeviceListChanged launches this again on every list while the flag is set.
        mBundle.remove("new_first_app")
        // Starts in the loading state; onDeviceConnected later sends a copy of it with type
        // CONNECT_TYPE_END.
        autoConnectInfo = AutoConnectInfo(deviceInfo.name, deviceInfo.address, AutoConnectInfo.CONNECT_TYPE_LOADING, "")
        RokuTvMainActivity.autoConnectEvent.value = autoConnectInfo
        connect(deviceInfo)
    }

    /** A connection attempt ended without a device. */
    private fun connectFailed() {
        // Clearing both fields lets taps work again and keeps a later connection from sending an
        // end event for this attempt.
        isClickConnect = false
        autoConnectInfo = null
        lifecycleScope.launch {
            markNotLinkedCoroutine(this@DeviceDiscoveryActivity)
        }
    }

    /** The TV at the typed address answered: saved in user_device and listed. */
    private fun deviceAdded(deviceInfo: DeviceInfo) {
        // The buttons are reset before dismissing, so the next open of the dialog starts enabled.
        mDeviceAddDialog?.updateButtons(true)
        mDeviceAddDialog?.dialog?.dismiss()
        applicationViewModel.addRokuDevice(deviceInfo)
        RokuCastManager.signalRefresh()
    }

    private fun updateEmptyState() {
        // Null counts as false. Example: Wi-Fi true, refresh false, firstSearch null and an empty
        // list give true, so the no-device panel shows.
        val wifi = viewModel.wifiState.value == true
        val searching = viewModel.refresh.value == true || viewModel.firstSearch.value == true
        onEmptyChanged(this, wifi && !searching && deviceList.isEmpty())
    }

    companion object {
        @JvmStatic
        fun discoveryAction(): Any = Unit

        @JvmStatic
        fun discoveryFallbackAction(): Any = Unit

        /** The name the first-commit window-insets dispatcher calls; the main screen's body. */
        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
            RokuTvMainActivity.applySystemBarInsets(view, insets)

        // ---- lazies (DeviceDiscoverySupplier) ----

        @JvmStatic
        fun lazyViewModel(activity: DeviceDiscoveryActivity): DeviceDiscoveryViewModel =
            ViewModelProvider(activity)[DeviceDiscoveryViewModel::class.java]

        @JvmStatic
        fun lazyAdapter(activity: DeviceDiscoveryActivity): DeviceListAdapter {
            // Row taps reach handler 8 through a ScreenListener that forwards only the item, not
            // the position.
            val itemClick = DeviceDiscoveryCallback(activity, 8)
            val listener = object : ScreenListener {
                override fun onItemClick(item: Any?, position: Int) {
                    itemClick.invoke(item)
                }
            }
            return DeviceListAdapter(activity.deviceList, listener, l0_2(activity, 0))
        }

        @JvmStatic
        fun lazyLoadingDialog(activity: DeviceDiscoveryActivity): LoadingDialog =
            LoadingDialog(activity, best.ldyt.remote.roku_tv.ui.album.IndexedClickListener(0))

        /** The add-by-IP dialog; OK checks the text (ActionThunk 8) and hands a good address on. */
        @JvmStatic
        fun lazyDeviceAddDialog(activity: DeviceDiscoveryActivity): ButtonStateHolder {
            // The dialog is built once from its own view binding; the holder keeps the OK row, the
            // loading icon and the OK text to switch between them.
            val dialogBinding = LayoutRokuAddDeviceDialogViewBinding.inflate(activity.layoutInflater)
            val holder = ButtonStateHolder(activity, "", DeviceDiscoveryCallback(activity, 9))
            holder.enableButton = dialogBinding.llOk
            holder.hideButton = dialogBinding.ivLoading
            holder.statusView = dialogBinding.tvOk
            holder.dialog = AlertDialog.Builder(activity, R.style.RokuTransparentDialog)
                .setView(dialogBinding.root)
                .create()
            // The OK tap hands the holder and the input field to ActionThunk index 8.
            dialogBinding.llOk.setOnClickListener { ActionThunk(holder, dialogBinding.etInput, 8).invoke() }
            dialogBinding.icClear.setOnClickListener { dialogBinding.etInput.setText("") }
            // The dialog starts with its buttons enabled.
            holder.updateButtons(true)
            return holder
        }

        // ---- DeviceDiscoveryRunnable ----

        @JvmStatic
        fun startSearch(activity: DeviceDiscoveryActivity) {
            activity.viewModel.startSearch()
        }

        @JvmStatic
        fun stopSearch(activity: DeviceDiscoveryActivity) {
            activity.binding.refreshLayout.finishRefresh()
        }

        // ---- DeviceDiscoveryCallback (observers and dialogs) ----

        /** 0: the 10 s search window opened or closed. */
        @JvmStatic
        fun onSearchingChanged(activity: DeviceDiscoveryActivity, searching: Boolean?): Any {
            // True is the only value treated as searching; false or null end the search, stop the
            // refresh and end the first search.
            if (searching != true) {
                activity.binding.root.post(DeviceDiscoveryRunnable(activity, 1))
                activity.viewModel.firstSearchEnd()
                // The footer shows only when there is at least one device.
                activity.deviceAdapter.showFooter = activity.deviceList.isNotEmpty()
                activity.adapterChanged()
            }
            activity.updateEmptyState()
            return Unit
        }

        /** 1: the first search after opening, shown full screen. */
        @JvmStatic
        fun onLoadingChanged(activity: DeviceDiscoveryActivity, firstSearch: Boolean?): Any {
            // Showing the first-search panel also starts a search; hiding it only hides the panel.
            activity.binding.layoutFirstSearch.root.visibility = if (firstSearch == true) View.VISIBLE else View.GONE
            if (firstSearch == true) {
                startSearch(activity)
            }
            activity.updateEmptyState()
            return Unit
        }

        /** 2: the list to show, heaviest (Roku) first. */
        @JvmStatic
        fun onDeviceListChanged(activity: DeviceDiscoveryActivity, list: List<*>?): Any {
            // The list is refilled in place because lazyAdapter gave the adapter this same list
            // object; replacing it would leave the adapter showing the old one.
            activity.deviceList.clear()
            // Entries that are not DeviceInfo are dropped.
            list?.forEach { if (it is DeviceInfo) activity.deviceList.add(it) }
            activity.deviceList.sortWith(KeyedComparator(0))
            if (activity.mBundle.getBoolean("new_first_app")) activity.lifecycleScope.launch { activity.autoConnect() }
            // Any device found ends the full-screen first search before the 10 s window closes.
            if (activity.deviceList.isNotEmpty()) {
                activity.viewModel.firstSearchEnd()
            }
            activity.adapterChanged()
            activity.updateEmptyState()
            return Unit
        }

        /** 3: DeviceManager found or lost a device. */
        @JvmStatic
        fun onConnectingChanged(activity: DeviceDiscoveryActivity, changed: Boolean?): Any {
            // The emitted value is ignored; DeviceManager's devices are read again, and a null
            // result from the thunk becomes Unit.
            return ActionThunk(ArrayList(DeviceManager.getInstance().devices), activity, 6).invoke() ?: Unit
        }

        /** ActionThunk 6: the devices DeviceManager holds, marked and posted to the list. */
        @JvmStatic
        fun onDiscoveryResult(devices: Any?, activity: DeviceDiscoveryActivity): Any {
            // devices must be a List, or the cast throws; entries that are not DeviceInfo are left
            // out.
            val list = (devices as List<*>).filterIsInstance<DeviceInfo>()
            activity.viewModel.updateDeviceList(list)
            return Unit
        }

        /** 4: Wi-Fi on or off. */
        @JvmStatic
        fun onNetworkChanged(activity: DeviceDiscoveryActivity, wifi: Boolean?): Any {
            val binding = activity.binding
            binding.layoutNoWifi.root.visibility = if (wifi == true) View.GONE else View.VISIBLE
            binding.refreshLayout.visibility = if (wifi == true) View.VISIBLE else View.GONE
            // Without Wi-Fi the first-search panel is hidden too, so it cannot cover the no-Wi-Fi
            // view.
            if (wifi != true) {
                binding.layoutFirstSearch.root.visibility = View.GONE
            }
            activity.updateEmptyState()
            return Unit
        }

        /** 5: nothing found once the search is over. */
        @JvmStatic
        fun onEmptyChanged(activity: DeviceDiscoveryActivity, empty: Boolean?): Any {
            activity.binding.layoutNoDevice.root.visibility = if (empty == true) View.VISIBLE else View.GONE
            return Unit
        }

        /** 6: RokuCastManager's device: set once device-info answered, null after a reset. */
        @JvmStatic
        fun onDeviceConnected(activity: DeviceDiscoveryActivity, deviceInfo: DeviceInfo?): Any {
            // Values that arrive when no attempt is running are ignored. This includes a reset's
            // null that comes before connect sets the flag.
            if (!activity.isClickConnect) return Unit
            if (deviceInfo == null) {
                activity.connectFailed()
            } else if (deviceInfo.isConnect()) {
                activity.autoConnectInfo?.let { RokuTvMainActivity.autoConnectEvent.value = it.copy(type = AutoConnectInfo.CONNECT_TYPE_END) }
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    firstConnectCoroutine(deviceInfo, activity)
                }
            }
            return Unit
        }

        /** 7: an ECP error; while connecting it ends the attempt. */
        @JvmStatic
        fun onEcpError(activity: DeviceDiscoveryActivity, err: RokuEcpErr?): Any {
            // Only device-info errors during an attempt count; errors from other queries pass
            // untouched.
            if (err != null && activity.isClickConnect && err.title == "ROKU_QUERY_DEVICE_INFO") {
                activity.connectFailed()
                activity.baseErr(err)
            }
            return Unit
        }

        /** 8: a tap on a device: connect, or offer to disconnect the connected one. */
        @JvmStatic
        fun onDeviceItemClick(activity: DeviceDiscoveryActivity, deviceInfo: DeviceInfo?): Any {
            // Taps during an attempt are dropped, so two connections never overlap.
            if (deviceInfo == null || activity.isClickConnect) return Unit
            if (deviceInfo.isConnect()) {
                DisconnectBottomSheetDialog(activity, deviceInfo.name, DisconnectCallback(activity, deviceInfo)).show()
            } else {
                activity.connect(deviceInfo)
            }
            return Unit
        }

        /** 9: a well-formed IPv4 address typed in the add dialog. */
        @JvmStatic
        fun onIpAddressInput(activity: DeviceDiscoveryActivity, ip: String): Any {
            val client = EcpClient(ip)
            // The title ROKU_ADD_DEVICE is not the one onEcpError matches, so a failed address
            // cannot end a running connection attempt.
            client.get(
                client.baseUrl + "/query/device-info", "ROKU_ADD_DEVICE",
                DeviceInfoCallback(ip, {
                    // Both outcomes switch to the main dispatcher, because they touch the UI
                    // whatever thread the callback runs on.
                    activity.lifecycleScope.launch(Dispatchers.Main) { showToastCoroutine(activity) }
                }, { deviceInfo ->
                    activity.lifecycleScope.launch(Dispatchers.Main) { activity.deviceAdded(deviceInfo) }
                })
            )
            return Unit
        }

        // ---- DeviceDiscoveryClickListener ----

        @JvmStatic
        fun onBackClick(activity: DeviceDiscoveryActivity, view: View?) {
            // Going through the dispatcher runs any registered back callbacks before the default
            // finish.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /** Looks at the Wi-Fi again; a connected Wi-Fi starts a first search. */
        @JvmStatic
        fun onRefreshClick(activity: DeviceDiscoveryActivity, view: View?) {
            activity.viewModel.checkWifi(activity)
        }

        @JvmStatic
        fun onAddDeviceClick(activity: DeviceDiscoveryActivity, view: View?) {
            // Kept in mDeviceAddDialog so deviceAdded can reset and dismiss the dialog after an
            // address answers.
            val holder = activity.deviceAddDialog
            activity.mDeviceAddDialog = holder
            holder.updateButtons(true)
            holder.dialog?.show()
        }

        @JvmStatic
        fun onHelpClick(activity: DeviceDiscoveryActivity, view: View?) {
            activity.startActivity(Intent(activity, DeviceFindHelpActivity::class.java))
        }

        @JvmStatic
        fun onRetryClick(activity: DeviceDiscoveryActivity, view: View?) {
            // The no-device panel is hidden at once instead of waiting for the next
            // updateEmptyState.
            activity.binding.layoutNoDevice.root.visibility = View.GONE
            activity.binding.refreshLayout.autoRefresh()
        }
    }
}
