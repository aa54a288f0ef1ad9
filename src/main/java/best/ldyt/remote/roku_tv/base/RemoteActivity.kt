package best.ldyt.remote.roku_tv.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ads.helpers.AdLoadParams
import ads.helpers.AdViewCallback
import ads.helpers.ErrorDialogTask
import ads.helpers.InterstitialLoadCallback
import ads.helpers.NativeAdLoadCallback2
import ads.helpers.RemoteActivityCallback
import ads.helpers.ReviewPromptCheck
import ads.helpers.ReviewPromptLoop
import ads.helpers.RewardedAdCallback
import ads.helpers.RokuCastGuideTask
import ads.helpers.DelayedSaveJob
import ads.helpers.ShowRewardedAdJob
import ads.helpers.ShowRewardedGuideJob
import app.ads2.NativeAdBinder
import app.callback.AnalyticsHolder
import app.discovery4.AppLog
import app.remote.AdManager
import app.remote.RewardedLoader
import app.remote.RokuCastManager
import best.analytics.remote.roku_tv.ApplicationViewModel
import best.analytics.remote.roku_tv.FeatureFlags
import best.analytics.remote.roku_tv.R
import best.analytics.remote.roku_tv.RokuAnalytics
import best.analytics.remote.roku_tv.RokuTvApplication
import best.analytics.remote.roku_tv.TypedCallbackAdapter
import best.ldyt.controller.databinding.LayoutGuideFullNativeAdBinding
import best.ldyt.remote.roku_tv.bean.GuideViewInfo
import best.ldyt.remote.roku_tv.bean.LaunchBean
import best.ldyt.remote.roku_tv.bean.RokuEcpErr
import best.ldyt.remote.roku_tv.contract.DiscoveryActivityResultContract
import best.ldyt.remote.roku_tv.contract.SubscribeActivityResultContract
import best.ldyt.remote.roku_tv.subscribe.SubscribePremiumActivity
import best.ldyt.remote.roku_tv.ui.album.IndexedClickListener
import callback.GuideCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import ecp.DpadKey
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import proxy.DeviceUtil
import session.CurrentDevice
import ui.dialog.LoadingDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Base of every screen: the application view model, the ad members (banner, native, interstitial,
 * rewarded), the shared dialogs and the device checks. Callbacks take a Boolean that is true when
 * the ad was shown (or the flow went through) and false when it was not.
 */
open class RemoteActivity : AppCompatActivity() {

    val applicationViewModel: ApplicationViewModel by lazy { provideFirstValue(this) }

    /** Posts the close of an interstitial to whoever observes it. */
    val baseViewModel by lazy { provideSecondValue(this) }

    /** Reloads the ad of the screen once a minute while it is visible; started by reloadNativeAd. */
    private val autoLoadAdJobLazy = lazy { provideThirdValue(this) }
    private val autoLoadAdJob: Job by autoLoadAdJobLazy

    /**
     * Read once on first use and cached for the activity's lifetime, like the fragment's value.
     */
    val localIp: String by lazy { provideFourthValue(this) }

    private val loadingDialogLazy = lazy { provideFifthValue(this) }
    private val loadingDialog: LoadingDialog by loadingDialogLazy

    private val reviewManager: ReviewManager by lazy { provideSixthValue(this) }

    /** 条幅广告 */
    var adView: AdView? = null

    /** 原生广告 */
    var currentNativeAd: NativeAd? = null

    /**
     * True while a full-screen ad (or full-screen native dialog) covers this screen; the
     * application does not put its app-open ad over it then.
     */
    @set:JvmName("updateAdShowedFullScreenContent")
    var isAdShowedFullScreenContent = false

    /** Set between onResume and onPause. */
    @get:JvmName("activityVisible")
    var isActivityVisible = false
        private set

    private val discoveryLauncher: ActivityResultLauncher<LaunchBean> =
        registerForActivityResult(DiscoveryActivityResultContract()) { logSuccess(it) }

    private val subscribeLauncher: ActivityResultLauncher<LaunchBean> =
        registerForActivityResult(SubscribeActivityResultContract()) { logSuccess(it) }

    open fun screenName(): String = javaClass.simpleName

    open fun screenClass(): String = javaClass.simpleName

    fun isActivityVisible(): Boolean = isActivityVisible

    fun setAdShowedFullScreenContent(showed: Boolean) {
        isAdShowedFullScreenContent = showed
    }

    /** Screens that show ECP errors in a dialog override this. */
    open fun isShowErrDialog(): Boolean = false

    /**
     * Runs once the screen is set up (after the subclass's onCreate), and again after an
     * interstitial started with RemoteActivityCallback action 2.
     */
    open fun actionInterstitialAd() {
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        actionInterstitialAd()
    }

    override fun onResume() {
        adView?.resume()
        super.onResume()
        isActivityVisible = true
        val bundle = Bundle()
        bundle.putString("screen_name", screenName())
        bundle.putString("screen_class", screenClass())
        AnalyticsHolder.analytics.logEvent("screen_view", bundle)
    }

    override fun onPause() {
        isActivityVisible = false
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView?.parent?.let {
            if (it is ViewGroup) it.removeView(adView)
        }
        adView?.destroy()
        currentNativeAd?.destroy()
        if (autoLoadAdJobLazy.isInitialized() && autoLoadAdJob.isActive) {
            autoLoadAdJob.cancel(null)
        }
        hideLoading()
        super.onDestroy()
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(msgId: Int) {
        showToast(getString(msgId))
    }

    fun showLoading() {
        if (!isFinishing && !loadingDialog.dialog.isShowing) loadingDialog.dialog.show()
    }

    fun hideLoading() {
        if (loadingDialogLazy.isInitialized() && loadingDialog.dialog.isShowing) loadingDialog.dialog.dismiss()
    }

    /** 广告视图宽高 */
    private val adSize: AdSize
        get() {
            val outMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(outMetrics)
            val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    open fun reloadAd() {
        AppLog.logMessage("reloadAd ${screenName()}")
    }

    fun reloadNativeAd() {
        if (!autoLoadAdJob.isActive) {
            autoLoadAdJob.start()
        }
    }

    /** 缓存插页广告 */
    fun cacheLoadInterstitialAd(adName: String) {
        applicationViewModel.cacheLoadInterstitialAd(adName)
    }

    /**
     * 加载插页广告: the callback gets false at once when ads may not be requested or none is
     * ready; otherwise it runs when the shown ad goes away, and the next one is cached.
     */
    fun loadInterstitialAd(adName: String, action: (Boolean) -> Any?) {
        showInterstitial(0, adName, action)
    }

    /** Like loadInterstitialAd, for flows that continue only once the ad is closed. */
    fun loadInterstitialAdClose(adName: String, action: (Boolean) -> Any?) {
        showInterstitial(1, adName, action)
    }

    private fun showInterstitial(type: Int, adName: String, action: (Boolean) -> Any?) {
        if (!applicationViewModel.canRequestAds(adName)) {
            action.invoke(false)
            return
        }
        RokuAnalytics.logAdStageEvents(2, adName)
        setAdShowedFullScreenContent(true)
        AdManager.showInterstitialAd(this, adName, InterstitialLoadCallback(type, this, adName, action))
    }

    fun closeInterstitialAd() {
        setAdShowedFullScreenContent(false)
        baseViewModel.closeInterstitialAdCount()
    }

    /** 激励广告: shows the cached rewarded ad, else loads one and shows it once loaded. */
    fun loadRewardedAd(action: (Boolean) -> Any?) {
        val adName = "roku_android_reward"
        if (!applicationViewModel.canRequestAdsIgnoreUmp(adName)) {
            action.invoke(false)
            return
        }
        RokuAnalytics.logAdStageEvents(2, adName)
        setAdShowedFullScreenContent(true)
        val onComplete: (Boolean) -> Unit = { action.invoke(it) }
        val cached = AdManager.rewardedAd
        if (cached != null) {
            ShowRewardedAdJob(cached, this, onComplete)
            return
        }
        val adId = if (FeatureFlags.debugFlag) "ca-app-pub-3940256099942544/5224354917" else "ADMOB_REWARDED_AD_UNIT_ID"
        RokuAnalytics.logAdStageEvents(0, adName)
        RewardedAd.load(this, adId, AdRequest.Builder().build(), RewardedLoader(object : RewardedAdCallback {
            override fun onLoadResult(success: Boolean) {
                setAdShowedFullScreenContent(false)
                onComplete(false)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                if (isFinishing) {
                    setAdShowedFullScreenContent(false)
                    onComplete(false)
                } else {
                    ShowRewardedAdJob(ad, this@RemoteActivity, onComplete)
                }
            }
        }))
    }

    /** 插页激励广告: the reward listener hears of the reward, action of the close. */
    fun loadRewardedInterstitialAdClose(
        adName: String,
        action: (Boolean) -> Any?,
        rewardListener: OnUserEarnedRewardListener?
    ) {
        if (!applicationViewModel.canRequestAdsIgnoreUmp(adName)) {
            action.invoke(false)
            return
        }
        RokuAnalytics.logAdStageEvents(2, adName)
        setAdShowedFullScreenContent(true)
        AdManager.showRewardedInterstitialAd(this, adName, AdLoadParams(adName, this, action, rewardListener))
    }

    /**
     * The remote-control interstitial: a short loading veil, then the ad. A shown ad starts the
     * ECP command count again.
     */
    open fun showRemoteAd() {
        val adName = "roku_android_interstitial_remote"
        if (!applicationViewModel.canRequestAds(adName)) return
        showLoading()
        lifecycleScope.launch { DelayedSaveJob(this@RemoteActivity) }
        loadInterstitialAd(adName, RemoteActivityCallback(this, 3))
    }

    /** A full-screen native ad in a dialog; action gets true once it is closed. */
    open fun showFullScreenNativeAd(adName: String, action: (Boolean) -> Any?) {
        if (!applicationViewModel.canRequestAds(adName)) {
            action.invoke(false)
            return
        }
        RokuAnalytics.logAdStageEvents(2, adName)
        val callback: (Boolean) -> Unit = { action.invoke(it) }
        AdManager.loadRewardedAd(applicationContext, adName, applicationViewModel, TypedCallbackAdapter(this, callback, 1))
    }

    /**
     * Binds the current native ad into adRoot while the screen is visible. With the control
     * buttons shown, the ad's media views get the close action that drops the ad.
     */
    fun showAdView(nativeAdName: String, adRoot: ViewGroup, isShowingControlButton: Boolean = false) {
        if (isFinishing || isDestroyed) return
        RokuAnalytics.logAdStageEvents(2, nativeAdName)
        NativeAdBinder(this).populateNativeAd(currentNativeAd, adRoot)
        adRoot.visibility = View.VISIBLE
        if (isShowingControlButton) {
            NativeAdBinder.configureMediaViews(adRoot, nativeAdName) {
                destroyAdAndHide(this, adRoot)
            }
        }
    }

    /** Binds the current native ad into the full-screen guide layout. */
    fun showFullAdView(nativeAdName: String, binding: LayoutGuideFullNativeAdBinding) {
        if (isFinishing || isDestroyed) return
        NativeAdBinder(this).bindNativeAd(currentNativeAd, binding)
        NativeAdBinder.configureMediaViews(binding.root, nativeAdName, null)
        binding.root.visibility = View.VISIBLE
    }

    /**
     * Requests a native ad into adRoot; onlyRequest (used by the periodic reload) skips the
     * stage-2 event.
     */
    fun loadNativeAD(
        adName: String,
        adRoot: ViewGroup,
        isShowingControlButton: Boolean = false,
        onlyRequest: Boolean = false
    ) {
        if (!applicationViewModel.canRequestAds(adName)) {
            adRoot.visibility = View.GONE
            return
        }
        if (!onlyRequest) {
            RokuAnalytics.logAdStageEvents(2, adName)
        }
        if (adRoot.visibility != View.VISIBLE) adRoot.visibility = View.VISIBLE
        AdManager.loadRewardedAd(
            applicationContext, adName, applicationViewModel,
            NativeAdLoadCallback2(this, adName, adRoot, isShowingControlButton)
        )
    }

    /** 预加载条幅广告 */
    fun loadBanner(context: Context, adName: String, adRoot: ViewGroup) =
        loadBanner(adName, adRoot) { container, topCover, middleCover -> AdViewCallback(this, container, topCover, middleCover, adRoot) }

    /**
     * A banner into adRoot's container, for this screen or one of its fragments: its covers show
     * while it loads, and the callback that [placed] makes puts the loaded banner in place.
     */
    fun loadBanner(adName: String, adRoot: ViewGroup, placed: (FrameLayout?, View?, View?) -> AdViewCallback) {
        if (!applicationViewModel.canRequestAds(adName)) {
            adRoot.visibility = View.GONE
            return
        }
        RokuAnalytics.logAdStageEvents(2, adName)
        val topCover = adRoot.findViewById<View>(R.id.remote_ad_layout)
        val middleCover = adRoot.findViewById<View>(R.id.remote_ad_loading_layout)
        val adContainerView = adRoot.findViewById<FrameLayout>(R.id.remote_ad_container)
        topCover?.visibility = View.VISIBLE
        middleCover?.visibility = View.VISIBLE
        if (adRoot.visibility != View.VISIBLE) adRoot.visibility = View.VISIBLE
        AdManager.loadBannerAd(applicationContext, adName, adSize, applicationViewModel, placed(adContainerView, topCover, middleCover), true)
    }

    /** 激励引导弹窗; closing it without the reward shows the interstitial adName. */
    fun showRewardedDialog(source: String, adName: String) {
        ShowRewardedGuideJob(this, source, adName)
    }

    fun showCastGuideDialog(guideList: ArrayList<GuideViewInfo>, listener: GuideCallback) {
        lifecycleScope.launch(Dispatchers.Main, block = asBlock(RokuCastGuideTask(listener, this, guideList, null)))
    }

    /**
     * The rating prompt, at most once a day. isCastSuccess / isConnect name the moment it is shown
     * for; action gets true once the dialog was shown, false when it was not due.
     */
    fun showCustomReviewDialog(isCastSuccess: Boolean, action: (Boolean) -> Any?, isConnect: Boolean = false) {
        val onResult: (Boolean) -> Unit = { action.invoke(it) }
        // On the main thread: the result opens dialogs (the remote's text dialog).
        lifecycleScope.launch {
            ReviewPromptCheck(this@RemoteActivity, onResult, isCastSuccess, isConnect)
        }
    }

    /**
     * The prompt is not due on the day the app was first started (custom_score_first_time).
     */
    suspend fun newCheckCustomReview(currentDate: String): Boolean {
        val firstTime = applicationViewModel.getLocalLong("custom_score_first_time")
        if (firstTime <= 0L) return false
        val firstDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(firstTime))
        return firstDate != currentDate
    }

    /** Google Play's in-app review flow. */
    fun googlePlayAppReview() {
        try {
            reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    reviewManager.launchReviewFlow(this, request.result)
                        .addOnCompleteListener { n(request, it) }
                } else {
                    AppLog.logMessage("requestReviewFlow failed ${request.exception}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 订阅页: premium opens the premium plans, otherwise the subscribe screen, each told the source.
     */
    fun openSubscribe(source: String, premium: Boolean = false) {
        if (premium) {
            val intent = android.content.Intent(this, SubscribePremiumActivity::class.java)
            intent.putExtra("data_key_source", source)
            startActivity(intent)
        } else {
            subscribeLauncher.launch(LaunchBean(source))
        }
    }

    /** 跳转发现设备页面 */
    fun jumpDeviceDiscoveryActivity(launchBean: LaunchBean = LaunchBean()) {
        launchDeviceDiscovery(this, launchBean, true)
    }

    /** 查询本地IP是否存在 */
    fun checkLocalIP() = localIp.isNotEmpty()

    /**
     * Checks run in order: wifi, then the cast connection, then local IP. Only the first two
     * failures open device discovery, carrying adName; a missing IP just returns false.
     */
    fun isConnectDevice(adName: String): Boolean {
        val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        @Suppress("DEPRECATION")
        if (networkInfo == null || !networkInfo.isConnected) {
            jumpDeviceDiscoveryActivity(LaunchBean("", adName))
            return false
        }
        if (!RokuCastManager.isConnected()) {
            jumpDeviceDiscoveryActivity(LaunchBean("", adName))
            return false
        }
        if (!checkLocalIP()) return false
        return true
    }

    /**
     * 发送ECP命令（遥控、键盘）
     * @param keyPress 命令
     * @param needConnected 是否需要先检查连接
     */
    fun sendEcpCommand(keyPress: DpadKey, needConnected: Boolean = true) {
        if (needConnected && !isConnectDevice("")) return
        val device = CurrentDevice.device ?: return
        device.sendRequest(device.baseUrl + "/keypress/" + keyPress.key, "ROKU_KEYPRESS") { }
    }

    /** The remote's search key. */
    fun sendEcpSearchHome() {
        val device = CurrentDevice.device ?: return
        device.sendRequest(device.baseUrl + "/keypress/Search", "ROKU_KEYPRESS") { }
    }

    /** Shows an ECP error in a timed dialog when both the error and this screen allow it. */
    fun baseErr(err: RokuEcpErr?) {
        if (err == null || err.isEmpty()) return
        lifecycleScope.launch(Dispatchers.Main, block = asBlock(ErrorDialogTask(err, this, null)))
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        private fun asBlock(body: Any): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
            body as suspend kotlinx.coroutines.CoroutineScope.() -> Unit

        @JvmStatic
        fun provideFirstValue(activity: RemoteActivity): ApplicationViewModel =
            (activity.application as RokuTvApplication).getAppViewModel()

        @JvmStatic
        fun provideSecondValue(activity: RemoteActivity): BaseViewModel =
            ViewModelProvider(activity)[BaseViewModel::class.java]

        @JvmStatic
        fun provideThirdValue(activity: RemoteActivity): Job =
            activity.lifecycleScope.launch(Dispatchers.Default, CoroutineStart.LAZY) {
                ReviewPromptLoop(activity, this)
            }

        @JvmStatic
        fun provideFourthValue(activity: RemoteActivity): String = DeviceUtil.getLocalIPAddress2() ?: ""

        @JvmStatic
        fun provideFifthValue(activity: RemoteActivity): LoadingDialog = LoadingDialog(activity, IndexedClickListener(0))

        @JvmStatic
        fun provideSixthValue(activity: RemoteActivity): ReviewManager = ReviewManagerFactory.create(activity)

        @JvmStatic
        fun provideDefaultValue(activity: RemoteActivity): Any = activity.applicationViewModel

        @JvmStatic
        fun hideLoadingCallback(activity: RemoteActivity, shown: Boolean): Any {
            activity.hideLoading()
            return Unit
        }

        /** A shown remote interstitial starts the ECP command count again. */
        @JvmStatic
        fun resumeInterstitialTrigger(activity: RemoteActivity, shown: Boolean): Any = resetAdCounters(shown)

        @JvmStatic
        fun actionInterstitial(activity: RemoteActivity, shown: Boolean): Any {
            activity.actionInterstitialAd()
            return Unit
        }

        @JvmStatic
        fun showRemoteAdCallback(activity: RemoteActivity, shown: Boolean): Any {
            activity.hideLoading()
            return resetAdCounters(shown)
        }

        @JvmStatic
        fun remoteAdResult(activity: RemoteActivity, shown: Boolean): Any {
            activity.hideLoading()
            return Unit
        }

        @JvmStatic
        fun ignoreResult(shown: Boolean): Any = Unit

        @JvmStatic
        fun resetAdCounters(shown: Boolean): Any {
            if (shown) {
                DeviceUtil.ecpThresholdReached = false
                DeviceUtil.ecpCommandCount = 0L
            }
            return Unit
        }

        /** Close action of a native ad: the ad goes and its root is hidden. */
        @JvmStatic
        fun destroyAdAndHide(activity: RemoteActivity, adRoot: ViewGroup): Any {
            activity.currentNativeAd?.destroy()
            adRoot.visibility = View.GONE
            return Unit
        }

        @JvmStatic
        fun launchDeviceDiscovery(activity: RemoteActivity, launchBean: LaunchBean, shown: Boolean): Any {
            try {
                activity.discoveryLauncher.launch(launchBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Unit
        }

        /** Result of the in-app review flow (request, then launch). */
        @JvmStatic
        fun n(request: Task<*>, launch: Task<*>) {
            AppLog.logMessage("launchReviewFlow request=${request.isSuccessful} launch=${launch.isSuccessful}")
        }

        /** Result of the discovery and subscribe screens. */
        @JvmStatic
        fun logSuccess(result: String) {
            AppLog.logMessage("activity result $result")
        }
    }
}
