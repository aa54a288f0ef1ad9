/*
 * Builds the main screen from one fragment container whose tab fragments are created on first use
 * and afterwards only shown or hidden, so each keeps its instance across tab changes. A tab click
 * goes through clickTab, which switches the tab first and then runs the tab's ad before the tab's
 * follow-up action. Back presses, the exit ad and the update check use the ad and dialog helpers
 * inherited from RemoteActivity. currentTab is the shared state: showTab alone sets it, and both
 * showTab and clickTab return early when asked for the tab already on screen.
 */
package best.analytics.remote.roku_tv

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.ads2.InterstitialAdCallback
import app.callback.DispatchCallback
import app.discovery4.AppLog
import app.discovery4.AppUpdateChecker
import app.remote.AdManager
import app.remote.CastState
import best.ldyt.controller.databinding.ActivityRokuTvMainBinding
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.bean.AutoConnectInfo
import best.ldyt.remote.roku_tv.bean.LaunchBean
import best.ldyt.remote.roku_tv.ui.activity.ExitActivity
import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment
import best.ldyt.remote.roku_tv.ui.fragment.channel.ChannelFragment
import best.ldyt.remote.roku_tv.ui.fragment.controller.ControllerFragment
import best.ldyt.remote.roku_tv.ui.fragment.setting.SettingFragment
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.coroutines.launch
import ui.dialog.DeviceConfirmDialog

/**
 * The main screen: four tabs (remote, channels, cast, settings) in one fragment container, the
 * auto-connect dialog, the in-app update check, and double back to leave through ExitActivity.
 */
class RokuTvMainActivity : RemoteActivity() {

    override fun screenName() = "MAIN"
    override fun screenClass() = "RokuTvMainActivity"

    /**
     * Set in onCreate and cleared in onDestroy; reading binding before the first or after the
     * second throws.
     */
    private var _binding: ActivityRokuTvMainBinding? = null
    val binding: ActivityRokuTvMainBinding get() = _binding!!

    /** The dialog shown while an auto-connect runs; see showAutoConnectDialog. */
    var autoConnectDialog: DeviceConfirmDialog? = null

    /**
     * Lazy, so the checker is built on first use in onCreate, once the activity exists, rather
     * than during construction.
     */
    private val appUpdateChecker: AppUpdateChecker by lazy { createUpdateApp(this) }

    private val tabManager: FragmentManager by lazy { provideNavController(this) }

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity is started; checkShowUpdateDialog hands it to the update flow, and the result is
     * only logged.
     */
    private val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        onUpdateResult(it)
    }

    /** Index of the tab on screen, -1 before the first one is shown. */
    var currentTab = -1
        /**
         * Only showTab changes it, and only after its transaction has been committed.
         */
        private set

    /** Time of the first back press of a double back; 0 when none is pending. */
    private var backPressedTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRokuTvMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root is padded by the system bar insets so the content stays clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
            applySystemBarInsets(view, insets)
        }
        // Each tab view gets a listener carrying its index, 0 to 3, in the same order as showTab's
        // tags.
        binding.navView.clTab1.setOnClickListener(MainClickListener(this, 0))
        binding.navView.clTab2.setOnClickListener(MainClickListener(this, 1))
        binding.navView.clTab3.setOnClickListener(MainClickListener(this, 2))
        binding.navView.clTab4.setOnClickListener(MainClickListener(this, 3))
        binding.navView.clTab1.setOnLongClickListener(MainLongClickListener())
        binding.navView.clTab2.setOnLongClickListener(MainLongClickListener())
        binding.navView.clTab3.setOnLongClickListener(MainLongClickListener())
        binding.navView.clTab4.setOnLongClickListener(MainLongClickListener())
        // After a recreation the fragment manager restores the tabs; the remote tab shows again.
        showTab(0)
        doubleClickBack()
        // These observers are tied to this activity. Because autoConnectEvent lives in the
        // companion, a recreated main screen is handed its last posted value again.
        autoConnectEvent.observe(this) { MainActivityCallback(this, 1).invoke(it) }
        CastState.connectionEvent.observe(this) { ConfigCallback(4).invoke(true) }
        applicationViewModel.isUserPro.observe(this) { ConfigCallback(3).invoke(it == true) }
        // A device without the store only logs the failure; the screen works without updates.
        try {
            // The lookup is asynchronous and only a success listener is attached, so a lookup that
            // fails leaves the screen without an update prompt.
            appUpdateChecker.appUpdateManager.appUpdateInfo.addOnSuccessListener {
                DispatchCallback(appUpdateChecker, 8).invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The auto-connect dialog's job is cancelled first so it cannot act on a screen that is going
     * away. _binding is dropped only after super.onDestroy, so binding still works during the base
     * teardown.
     */
    override fun onDestroy() {
        autoConnectDialog?.job?.cancel()
        autoConnectDialog = null
        super.onDestroy()
        _binding = null
    }

    /**
     * Shows tab [index] (0 remote, 1 channels, 2 cast, 3 settings), creating its fragment the first
     * time and hiding the others.
     */
    fun showTab(index: Int) {
        // The first call passes because currentTab starts at -1.
        if (index == currentTab) return
        // Tag order is tab order. findFragmentByTag also finds fragments the manager restored
        // after a recreation, so they are shown again rather than added a second time. Example:
        // index 2 with only controller existing hides controller, skips channel and setting (not
        // found) and adds a new CastFragment under the tag cast.
        val tags = arrayOf("controller", "channel", "cast", "setting")
        val transaction = tabManager.beginTransaction()
        tags.forEachIndexed { i, tag ->
            val fragment = tabManager.findFragmentByTag(tag)
            if (i == index) {
                if (fragment == null) {
                    transaction.add(binding.navHostFragmentActivityRokuTvMain.id, createTab(i), tag)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // Committing now makes the fragment exist before currentTab changes. The state-loss
        // variant also lets a tab change go through after the state was saved, though such a
        // change is not kept across a recreation.
        transaction.commitNowAllowingStateLoss()
        currentTab = index
        val nav = binding.navView
        // Exactly one view of each row, the one at index, ends up selected.
        arrayOf(nav.clTab1, nav.clTab2, nav.clTab3, nav.clTab4).forEachIndexed { i, v -> v.isSelected = i == index }
        arrayOf(nav.tabIcon1, nav.tabIcon2, nav.tabIcon3, nav.tabIcon4).forEachIndexed { i, v -> v.isSelected = i == index }
        arrayOf(nav.tabText1, nav.tabText2, nav.tabText3, nav.tabText4).forEachIndexed { i, v -> v.isSelected = i == index }
    }

    /**
     * Any index other than 0, 1 or 2 gets the settings fragment.
     */
    private fun createTab(index: Int): Fragment = when (index) {
        0 -> ControllerFragment()
        1 -> ChannelFragment()
        2 -> CastFragment()
        else -> SettingFragment()
    }

    /**
     * A tab change shows the tab at once; the tab's full-screen native ad (or, without one, the
     * tab interstitial) follows, and action runs once it is over.
     */
    private fun clickTab(index: Int, action: () -> Unit) {
        // Checked here as well, so tapping the current tab again also skips the ad and the
        // follow-up action.
        if (index == currentTab) return
        showTab(index)
        // The native ad is used only when AdManager already holds one under this name. Otherwise
        // the interstitial path runs, and RemoteActivity.showInterstitial reports false at once
        // when ads may not be requested.
        if (AdManager.getNativeAd("roku_tab_full_native") != null) {
            showFullScreenNativeAd("roku_tab_full_native", DispatchCallback(action, 1))
        } else {
            loadInterstitialAd("roku_android_interstitial_tab", AdCallbackDispatcher(this, action, 1))
        }
    }

    /**
     * Connecting dialog for an auto-connect to deviceName; connected true tells the device is
     * still connected. A tap on it opens device discovery.
     */
    fun showConnectDialog(deviceName: String, connected: Boolean): DeviceConfirmDialog {
        // The click handler works on autoConnectDialog, not on the local dialog, so it relies on
        // the caller storing the returned dialog there. It stops the dialog's job and dismisses
        // the dialog before discovery opens.
        val dialog = DeviceConfirmDialog(this, deviceName, connected, 5000L, 0, View.OnClickListener {
            autoConnectDialog?.let {
                it.job?.cancel()
                if (it.mDialog.isShowing) it.mDialog.dismiss()
            }
            jumpDeviceDiscoveryActivity(LaunchBean("auto_connect"))
        })
        dialog.buildDialog()
        return dialog
    }

    /** Called when an update is available: starts the flexible in-app update. */
    fun checkShowUpdateDialog() {
        // With no update info held, nothing starts.
        val info = appUpdateChecker.updateInfoHolder ?: return
        try {
            appUpdateChecker.appUpdateManager.startUpdateFlowForResult(
                info, updateLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Back twice within two seconds leaves through the exit interstitial and ExitActivity. */
    private fun doubleClickBack() {
        // Registered with this activity as lifecycle owner, so the callback is only active while
        // the activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val now = System.currentTimeMillis()
                // Example: a first press at 10 000 ms stores the time and shows the toast. A
                // second press at 11 500 ms is 1 500 ms later, within 2 000, and leads to the exit
                // ad. A press at 12 500 ms would instead start a new window. Because
                // backPressedTime starts at 0, the very first press always takes the toast branch.
                if (now - backPressedTime > 2000L) {
                    backPressedTime = now
                    showToast(getString(R.string.press_again_to_exit))
                    return
                }
                // Cleared so that the next back press starts a new pair.
                backPressedTime = 0L
                showExitAd()
            }
        })
    }

    private fun showExitAd() {
        val adName = "roku_int_exit_app"
        val exitCallback = MainActivityCallback(this, 0)
        // When ads may not be requested, the exit callback runs at once with false.
        if (!applicationViewModel.canRequestAds(adName)) {
            exitCallback.invoke(false)
            return
        }
        RokuAnalytics.logAdStageEvents(2, adName)
        // Set before the request so the app-open ad keeps away while the interstitial loads and
        // shows; onInterstitialDismissed clears it again.
        setAdShowedFullScreenContent(true)
        AdManager.showInterstitialAd(this, adName, object : InterstitialAdCallback {
            override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {
                // The loaded ad gets its full-screen callbacks, which lead to exitCallback, before
                // InterstitialAdTask runs with it in lifecycleScope, which ends with the activity.
                AdManager.setupInterstitialCallbacks(adName, interstitialAd, applicationViewModel, AdCallback(this@RokuTvMainActivity, exitCallback, 0))
                lifecycleScope.launch { InterstitialAdTask(this@RokuTvMainActivity, interstitialAd) }
            }

            // The dismissed path also continues the exit, with false.
            override fun onInterstitialDismissed() {
                setAdShowedFullScreenContent(false)
                exitCallback.invoke(false)
            }
        })
    }

    companion object {
        /**
         * Auto-connect progress for the main screen (type 1 while connecting, type 2 when done);
         * the connecting side posts to it.
         */
        @JvmField
        val autoConnectEvent = MutableLiveData<AutoConnectInfo>()

        /**
         * These helpers do nothing and return Unit, for callers that expect a value.
         */
        @JvmStatic
        fun emptyTabAction(): Any = Unit

        @JvmStatic
        fun channelTabNoop(): Any = Unit

        @JvmStatic
        fun settingsTabNoop(): Any = Unit

        @JvmStatic
        fun castTabNoop(): Any = Unit

        @JvmStatic
        fun onResumeNoop(isPro: Boolean): Any = Unit

        @JvmStatic
        fun observeConnectedState(connected: Boolean): Any {
            AppLog.logMessage("main connection event $connected")
            return Unit
        }

        /**
         * The connection work runs in the activity's lifecycleScope, so it is cancelled if the
         * activity is destroyed partway through.
         */
        @JvmStatic
        fun observeAutoConnect(activity: RokuTvMainActivity, info: AutoConnectInfo): Any {
            activity.lifecycleScope.launch { autoConnect(info, activity) }
            return Unit
        }

        /** End of the exit flow: ExitActivity takes over and this screen goes. */
        @JvmStatic
        fun startExitActivity(activity: RokuTvMainActivity, shown: Boolean): Any {
            activity.startActivity(Intent(activity, ExitActivity::class.java))
            activity.finish()
            return Unit
        }

        /** Long clicks on the tabs are not handled. */
        @JvmStatic
        fun passThroughLongClick(view: View): Boolean = false

        /**
         * Each tab click passes its index and a follow-up that runs once the ad is over. clickTab
         * drops the whole call when that tab is already current.
         */
        @JvmStatic
        fun onRemoteTabClick(activity: RokuTvMainActivity, view: View) {
            activity.clickTab(0, { AppSupplier(3).invoke() })
        }

        @JvmStatic
        fun onChannelTabClick(activity: RokuTvMainActivity, view: View) {
            activity.clickTab(1, { AppSupplier(4).invoke() })
        }

        @JvmStatic
        fun onCastTabClick(activity: RokuTvMainActivity, view: View) {
            activity.clickTab(2, { AppSupplier(6).invoke() })
        }

        @JvmStatic
        fun onSettingsTabClick(activity: RokuTvMainActivity, view: View) {
            activity.clickTab(3, { AppSupplier(5).invoke() })
        }

        @JvmStatic
        fun onConnectClick(activity: RokuTvMainActivity, view: View) {
            activity.jumpDeviceDiscoveryActivity(LaunchBean("main_connect"))
        }

        @JvmStatic
        fun createUpdateApp(activity: RokuTvMainActivity): AppUpdateChecker = AppUpdateChecker(activity)

        /** The tabs are fragments of this manager, in the nav host container. */
        @JvmStatic
        fun provideNavController(activity: RokuTvMainActivity): FragmentManager = activity.supportFragmentManager

        @JvmStatic
        fun clickTabNativeAction(action: () -> Unit, shown: Boolean): Any {
            // The action runs for both true and false, so the follow-up happens whether or not an
            // ad was shown.
            action.invoke()
            return Unit
        }

        @JvmStatic
        fun clickTabWithAction(activity: RokuTvMainActivity, action: () -> Unit, shown: Boolean): Any {
            action.invoke()
            return Unit
        }

        @JvmStatic
        fun onUpdateResult(result: ActivityResult) {
            // Only the result code is logged; a declined or failed update leaves the app as it is.
            AppLog.logGoogleUpdate("update flow result ${result.resultCode}")
        }

        @JvmStatic
        fun applySystemBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This replaces any padding the root had. Example: system bar insets of 0/63/0/126 px
            // leave the content between the status bar and the navigation bar.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }
    }
}
