/*
 * Base fragment for the remote screens. It forwards ad, subscription, review and ECP command
 * requests to the hosting RemoteActivity, and it guards device actions behind a connection check.
 * Before a command, search or cast, isConnectDevice checks Wi-Fi, the cast manager and the cached
 * local IP, and it opens device discovery when Wi-Fi or the device link is missing. Native ads
 * pass through one cached NativeAd: loadNativeAD either shows a cached ad that has not been shown
 * yet through showAdView or requests a new one. A lazily created job calls reloadAd every minute
 * while the fragment is visible, and the lifecycle overrides pause, resume and detach the banner
 * AdView and cancel that job.
 */
package best.ldyt.remote.roku_tv.base

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ads.helpers.FragmentQueryTask
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import best.analytics.remote.roku_tv.ApplicationViewModel
import best.analytics.remote.roku_tv.R
import best.analytics.remote.roku_tv.RokuAnalytics
import best.analytics.remote.roku_tv.RokuTvApplication
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.bean.LaunchBean
import com.bumptech.glide.LogFactory
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import proxy.DeviceUtil
import com.google.gson.Gson
import app.ads2.NativeAdBinder
import ads.helpers.AdViewCallback
import ads.helpers.NativeAdCallbackAdapter
import app.remote.AdManager
import app.remote.PlaybackQueue
import app.remote.RokuCastManager
import app.roku.AudioInfo
import app.roku.ImageInfo
import haptics.VibrationPattern
import kotlin.Function1 as OneArgFunction
import logging.Logger2
import ecp.DpadKey
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers

/**
 * Each forward to RemoteActivity uses a safe cast, so under any other host activity those calls do
 * nothing; loadBanner is the exception, because it casts directly and throws.
 */
open class RemoteFragment : Fragment() {

    val logger: Logger2 = LogFactory.newLogger()

    /**
     * Each lazy value here is built from FragmentQueryTask with its own index; it is computed on
     * first read and then reused for the life of this fragment instance.
     */
    val applicationViewModel: ApplicationViewModel by lazy(FragmentQueryTask(this, 0) as () -> ApplicationViewModel)

    /** 更新广告视图 */
    private val autoLoadAdJob by lazy(FragmentQueryTask(this, 1) as () -> Job)

    /**条幅广告
     */
    var adView: AdView? = null

    /** 原生广告
     */
    var currentNativeAd: NativeAd? = null
    /**
     * Becomes true once the cached native ad has been bound to a view; loadNativeAD reads it to
     * choose between showing the cached ad and requesting a fresh one.
     */
    private var currentNativeAdShow = false

    /** 缓存插页广告 */
    open fun cacheLoadInterstitialAd(adName: String) {
        (requireActivity() as? RemoteActivity)?.cacheLoadInterstitialAd(adName)
    }

    fun openSubscribe(source: String, premium: Boolean = false) {
        (requireActivity() as? RemoteActivity)?.openSubscribe(source, premium)
    }

    /**
     * The auto-reload job calls this every 60 seconds while the fragment is visible; this base
     * version only writes a log line.
     */
    open fun reloadAd() {
        logger.d("reloadAd")
    }

    open fun showFullScreenNativeAd(adName: String, action: OneArgFunction<Boolean, Any?>) {
        (requireActivity() as? RemoteActivity)?.showFullScreenNativeAd(adName, action)
    }

    fun showAdView(nativeAdName: String, adRoot: ViewGroup) {
        // Binding happens only while the fragment is visible; otherwise the flag is cleared, so
        // the next loadNativeAD call with the ad still cached shows that ad instead of requesting
        // another.
        if (isVisible) {
            RokuAnalytics.logAdStageEvents(2, nativeAdName)
            currentNativeAdShow = true
            NativeAdBinder(requireActivity()).populateNativeAd(currentNativeAd, adRoot)
            // The close action given to the media views destroys the cached ad and hides its root.
            NativeAdBinder.configureMediaViews(adRoot, nativeAdName) {
                currentNativeAd?.destroy()
                adRoot.visibility = View.GONE
            }
        } else {
            currentNativeAdShow = false
        }
    }

    /** 广告加载和展示 */
    open fun showRemoteAd() {
        (requireActivity() as? RemoteActivity)?.showRemoteAd()
    }

    /** 加载插页广告
     *  @param adName 广告名称
     *  @param action 广告逻辑回调
     */
    open fun loadInterstitialAd(adName: String, action: OneArgFunction<Boolean, Any?>) {
        (requireActivity() as? RemoteActivity)?.loadInterstitialAd(adName, action)
    }

    open fun showCustomReviewDialog(cancelable: Boolean, action: OneArgFunction<Boolean, Any?>) {
        (requireActivity() as? RemoteActivity)?.showCustomReviewDialog(cancelable, action)
    }

    /**
     * 发送ECP命令（遥控、键盘）
     * @param keyPress 命令
     * @param needConnected 是否需要先检查连接
     */
    fun sendEcpCommand(keyPress: DpadKey, needConnected: Boolean = true) {
        // When needConnected is false the local check is skipped, and the flag is passed on to the
        // activity unchanged.
        if (needConnected && !isConnectDevice("")) return
        (requireActivity() as? RemoteActivity)?.sendEcpCommand(keyPress, needConnected)
    }

    /**
     * 投屏图片
     * @param imageInfo 图片
     */
    fun castImage(imageInfo: ImageInfo) {
        // When not connected the cast is dropped with no message; isConnectDevice may already have
        // opened device discovery.
        if (!isConnectDevice("")) return
        RokuCastManager.castMedia(imageInfo)
    }

    /**
     * 投屏音频
     * @param audioInfo 音频
     */
    fun castAudio(audioInfo: AudioInfo) {
        if (!isConnectDevice("")) return
        RokuCastManager.castMedia(audioInfo)
    }

    fun gotoWeb(url: String = "https://tvremote.example/") {
        // Failures such as no app able to open the link are caught and only printed, so the caller
        // gets no signal that nothing opened.
        try {
            val uri = Uri.parse(url)
            // 声明intent,指定行为(浏览),指定行为的数据(网址)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK launches the viewer as a separate task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 查询是否存在设备信息
     * */
    open suspend fun getLocalDeviceInfo(): DeviceInfo? {
        (applicationViewModel.getLocalData("historical_devices") as String?).let { historyDevice ->
            if (historyDevice.isNullOrEmpty()) return null
            // Malformed JSON gives null, the same result as no saved device, so callers cannot
            // tell the two cases apart.
            return try {
                Gson().fromJson(historyDevice, DeviceInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * 查询本地IP是否存在
     * */
    fun checkLocalIP() = localIp.isNotEmpty()

    /**
     * The checks run in order: Wi-Fi, then the cast connection, then the local IP. Each of the
     * first two failures opens device discovery with the given adName, while a missing IP returns
     * false with no navigation. Example: Wi-Fi up, device connected and localIp empty gives false
     * with no screen change.
     */
    fun isConnectDevice(adName: String): Boolean {
        //检查wifi网络有没有连接
        val connManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (networkInfo == null || !networkInfo.isConnected) {
            jumpDeviceDiscoveryActivity(LaunchBean("", adName))
            return false
        }

        //检查有没有连接设备
        if (!RokuCastManager.isConnected()) {
            jumpDeviceDiscoveryActivity(LaunchBean("", adName))
            return false
        }

        //检查本地IP地址
        if (!checkLocalIP()) return false

        return true
    }

    /**
     * 跳转发现设备页面
     */
    fun jumpDeviceDiscoveryActivity(launchBean: LaunchBean = LaunchBean()) {
        (requireActivity() as? RemoteActivity)?.jumpDeviceDiscoveryActivity(launchBean)
    }

    /**
     * The steps run in order. First the view model's permission check, which hides the root and
     * stops on failure. Next an optional stage log, skipped when onlyRequest is true. Then reuse
     * of a cached ad not yet shown, or else a new request with the root made visible.
     */
    fun loadNativeAD(adName: String, adRoot: ViewGroup, onlyRequest: Boolean = false) {
        if (!applicationViewModel.canRequestAds(adName)) {
            adRoot.visibility = View.GONE
            return
        }
        if (!onlyRequest) {
            RokuAnalytics.logAdStageEvents(2, adName)
        }
        if (!currentNativeAdShow && currentNativeAd != null) {
            showAdView(adName, adRoot)
        } else {
            if (adRoot.visibility != View.VISIBLE) adRoot.visibility = View.VISIBLE
            // The request goes through AdManager.loadRewardedAd with the application context, and
            // NativeAdCallbackAdapter receives this fragment and the root.
            AdManager.loadRewardedAd(requireContext().applicationContext, adName, applicationViewModel, NativeAdCallbackAdapter(1, adName, this, adRoot))
        }
    }

    /** 预加载条幅广告 */
    fun loadBanner(adName: String, adRoot: ViewGroup) =
        (requireActivity() as RemoteActivity).loadBanner(adName, adRoot) { container, topCover, middleCover -> AdViewCallback(adRoot, container, this, topCover, middleCover) }

    fun reloadNativeAd() {
        // A started Job stays active until it finishes or is cancelled, so this guard prevents a
        // second start; calling start on a job that has already finished or been cancelled has no
        // effect.
        if (!autoLoadAdJob.isActive) {
            autoLoadAdJob.start()
        }
    }

    override fun onResume() {
        adView?.resume()
        super.onResume()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The AdView is detached from its old parent so the same view can be added to a new layout
        // later, since an Android View may have only one parent.
        adView?.parent?.let {
            if (it is ViewGroup) it.removeView(adView)
        }
        if (autoLoadAdJob.isActive) {
            autoLoadAdJob.cancel(null)
        }
        super.onDestroyView()
    }

    fun vibratorStart() {
        // Vibrates only when pendingItemsView holds true; false or null skips the vibration.
        if (PlaybackQueue.pendingItemsView.value != true) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationPattern.defaultEffect())
            } else {
                // Before Android O the duration overload is used, here 100 milliseconds.
                vibrator.vibrate(100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val vibrator: Vibrator by lazy(FragmentQueryTask(this, 3) as () -> Vibrator)

    fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }

    fun showRewardedDialog(source: String, adName: String) {
        (requireActivity() as? RemoteActivity)?.showRewardedDialog(source, adName)
    }

    /**
     * 搜索
     */
    fun sendSearchCommand(needConnected: Boolean = true) {
        if (needConnected && !isConnectDevice("")) return
        (requireActivity() as? RemoteActivity)?.sendEcpSearchHome()
    }

    /**
     * The address is resolved once on first read and cached, so checkLocalIP reports the address
     * seen at that moment, not later network changes.
     */
    val localIp by lazy(FragmentQueryTask(this, 2) as () -> String)

    companion object {
        /** The lazy values' initializers, which FragmentQueryTask picks by index. */
        @JvmStatic
        fun getApplicationViewModel2(fragment: RemoteFragment): ApplicationViewModel =
            (fragment.requireActivity().application as RokuTvApplication).getAppViewModel()

        // Created on first access, so there is one job per fragment instance; reloadNativeAd
        // starts it only when it is not active, and onDestroyView cancels it. As the screens' job
        // does, it reloads the ad every 60 seconds while the fragment is visible.
        @JvmStatic
        fun startAutoLoadAdJob(fragment: RemoteFragment): Job =
            fragment.lifecycleScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
                // delay is a suspension point, so cancelling the job in onDestroyView ends this
                // loop.
                while (true) {
                    delay(60000L)
                    // The base reloadAd only logs, so the actual reload comes from subclasses that
                    // override it.
                    if (fragment.isVisible) fragment.reloadAd()
                }
            }

        // A null address becomes an empty string, which makes checkLocalIP, and with it
        // isConnectDevice, return false.
        @JvmStatic
        fun resolveLocalIp(fragment: RemoteFragment): String = DeviceUtil.getLocalIPAddress2() ?: ""

        @JvmStatic
        fun getSystemVibrator(fragment: RemoteFragment): Vibrator {
            // On Android 12 and later the vibrator comes from VibratorManager; older versions use
            // the vibrator system service.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = fragment.requireContext().getSystemService(
                    Context.VIBRATOR_MANAGER_SERVICE
                ) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        }

        /** Close action of a native ad: the ad goes and its root is hidden. */
        @JvmStatic
        fun clearAdView(fragment: RemoteFragment, adRoot: ViewGroup): Any {
            // These are the same steps as the close action in showAdView; the currentNativeAd
            // field itself stays set after destroy.
            fragment.currentNativeAd?.destroy()
            adRoot.visibility = View.GONE
            return Unit
        }
    }
}
