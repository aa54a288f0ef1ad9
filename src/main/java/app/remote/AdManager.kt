/*
 * Coordinates AdMob ads from one singleton object. It builds a cache key per ad unit and
 * placement, checks each request against a per-key failure counter, caches loaded banner, native,
 * interstitial, rewarded interstitial and app-open ads, and reports paid events to Singular, an
 * events logger and the view model. The show paths follow one order: check the interstitial gap,
 * then the failure limit, then the cache. A cached ad goes straight to the caller; on a miss the
 * caller is told the ad is unavailable and a fresh load starts, so a later call can find it. Load
 * results go to listener objects built with the ad key, and the public maps and flags below are
 * the shared state. Those maps are plain LinkedHashMaps, not synchronized. The suspend retry
 * loaders turn the SDK's callback loads into coroutines with suspendCoroutine.
 */
package app.remote

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.EventsLoggerHolder
import app.ads.NativeAdLoader
import app.ads2.InterstitialAdCallback
import app.ads2.AdListener2 as InterstitialShowCallback
import app.ads2.NativeAdCallback
import app.callback.RemoteConfigHolder
import app.discovery4.AppLog
import ads.helpers.AdLoadParams
import ads.helpers.AdViewCallback
import ads.helpers.RewardedInterstitialShowJob
import ads.helpers.RewardedShowCallback
import best.analytics.remote.roku_tv.ApplicationViewModel
import best.analytics.remote.roku_tv.FeatureFlags
import app.ads2.NativeAdCallback as NativeAdShowCallback
import best.analytics.remote.roku_tv.RokuAnalytics
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.play.core.appupdate.c_2
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData
import config.AdNameGroups
import app.remote.InterstitialLoader2 as InterstitialRetryCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

object AdManager {
    
    // 请求频率控制
    val requestCounts = LinkedHashMap<String, Int>()
    /**
     * Limit for interstitial and rewarded interstitial keys: with 3, a key whose count has reached
     * 3 is refused.
     */
    private const val MAX_REQUEST_COUNT = 3
    /**
     * Looser limit used by the banner and native checks.
     */
    private const val MAX_NATIVE_REQUEST_COUNT = 5
    
    // 缓存管理
    val bannerViews = LinkedHashMap<String?, AdView?>()
    /**
     * Each entry pairs a load time in milliseconds with the ad. Readers treat an entry older than
     * one hour (3,600,000 ms), or one holding null, as absent, but they leave it in the map.
     */
    val interstitialAds = LinkedHashMap<String, Pair<Long, InterstitialAd?>>()
    val rewardedInterstitialAds = LinkedHashMap<String, Pair<Long, RewardedInterstitialAd?>>()
    val nativeAds = LinkedHashMap<String, Pair<Long, NativeAd?>>()
    /**
     * Lets showNativeAd find the listener attached to a cached native ad and relabel it with the
     * placement that is now showing it.
     */
    val nativeAdListeners = LinkedHashMap<NativeAd, app.remote.AdEventListener>()
    /**
     * In-flight flag per native key. A true value makes loadNativeAd return early unless
     * forceReload is set. Nothing in this object sets it back to false.
     */
    val nativeLoading = LinkedHashMap<String, Boolean>()
    /**
     * In-flight flag per interstitial or rewarded interstitial key. A true value makes the fetch
     * methods return null without a request. loadInterstitialWithRetry clears it on both of its
     * exits.
     */
    val adLoading = LinkedHashMap<String, Boolean>()
    
    // 插屏广告时间控制
    var lastInterstitialTime = 0L
    
    // App Open广告
    var appOpenAd: AppOpenAd? = null
    /**
     * Makes loadAppOpenAd skip a request while it is true. loadAppOpenAdWithRetry clears it
     * whether it succeeds or gives up.
     */
    var appOpenLoading = false
    /**
     * Compared with TimeProvider.now() in isAppOpenAdAvailable, so an ad stored more than an hour
     * ago counts as unavailable.
     */
    var appOpenLoadTime = 0L
    
    var rewardedAd: RewardedAd? = null
    var rewardedAdLoadTime = 0L
    
    val initialized = AtomicBoolean(false)
    val adsEnabled = AtomicBoolean(false)
    val consentGranted = AtomicBoolean(false)
    
    /**
     * Main-thread scope. SupervisorJob stops one failed child coroutine from cancelling the
     * others.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Names the loaders and callbacks use for the members above.
    val scope get() = coroutineScope
    /**
     * These aliases have no storage of their own: every read or write goes to the backing field,
     * so both names always see the same value.
     */
    val adListeners get() = nativeAdListeners
    val loadingFlags get() = nativeLoading
    var appOpenAdLoadTime: Long
        get() = appOpenLoadTime
        set(value) { appOpenLoadTime = value }
    var loading1: Boolean
        get() = appOpenLoading
        set(value) { appOpenLoading = value }
    /**
     * Reads and writes rewardedAdLoadTime.
     */
    var suspendResult: Long
        get() = rewardedAdLoadTime
        set(value) { rewardedAdLoadTime = value }

    /** A loaded ad clears the failure count of its key. */
    fun onAdLoaded(adKey: String) = resetRequestCount(adKey)

    /**
     * Passes its arguments unchanged to loadInterstitialWithRetry, so adKey must match the key the
     * fetch and show paths build for this unit and name.
     */
    suspend fun loadInterstitial(context: Context, adId: String, adName: String, adKey: String) =
        loadInterstitialWithRetry(context, adId, adName, adKey)
    
    // 构建广告key
    fun buildAdKey(adId: String, adName: String): String {
        // Grouped placements share one key, and so one cache entry and one failure counter. For
        // unit U: a name in groupedAdNames gives "U_group"; a name in nativeGroupAdNames gives
        // "native_group" whatever the unit; any other name N gives "U_N". The first list is
        // checked first, so a name in both lists gets the per-unit group key.
        return when {
            adName in AdNameGroups.groupedAdNames -> "${adId}_group"
            adName in AdNameGroups.nativeGroupAdNames -> "native_group"
            else -> "${adId}_${adName}"
        }
    }
    
    // 请求频率控制
    fun isUnderRequestLimit(limit: Int, adInfo: String): Boolean {
        // The counter is stored under c_2.hashKey(adInfo), not the raw key. Every counter method
        // applies the same transform, so callers pass the plain ad key from buildAdKey.
        val key = c_2.hashKey(adInfo)
        // A key that is absent or mapped to null counts as no failures and passes. With limit 3,
        // counts 0 to 2 pass and 3 or more are refused.
        if (requestCounts.containsKey(key)) {
            val count = requestCounts[key]
            if (count != null && count >= limit) {
                return false
            }
        }
        return true
    }
    
    fun incrementRequestCount(adId: String) {
        val key = c_2.hashKey(adId)
        if (requestCounts.containsKey(key)) {
            // Covers a key that is present but mapped to null; either way the count ends one
            // higher, or at 1.
            requestCounts[key]?.let { requestCounts[key] = it + 1 } ?: run { requestCounts[key] = 1 }
        } else {
            requestCounts[key] = 1
        }
    }
    
    fun markRequestLimitReached(adId: String) {
        val key = c_2.hashKey(adId)
        // Stores 5, which is at or above both limits (3 and 5), so every limit check in this
        // object refuses the key until it is reset.
        requestCounts[key] = MAX_REQUEST_COUNT + 2
    }
    
    fun resetRequestCount(adId: String) {
        val key = c_2.hashKey(adId)
        // Only keys already present are zeroed, so a success on a key that never failed adds no
        // entry. A zeroed key passes the limit check again.
        if (requestCounts.containsKey(key)) {
            requestCounts[key] = 0
        }
    }
    
    // 检查插屏广告是否允许请求
    fun isInterstitialRequestAllowed(adName: String): Boolean {
        // The debug flag selects a fixed test unit; otherwise the greyscale flag picks one of two
        // configured unit strings. The interstitial paths repeat this same choice, so their keys
        // match.
        val adId = if (FeatureFlags.debugFlag) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            if (FeatureFlags.greyscaleFlag) {
                "ADMOB_INTERSTITIAL_AD_UNIT_ID_ALT"
            } else {
                "ADMOB_INTERSTITIAL_AD_UNIT_ID"
            }
        }
        // Checks only the failure counter, not the cache or the interstitial gap.
        if (!isUnderRequestLimit(MAX_REQUEST_COUNT, buildAdKey(adId, adName))) {
            AppLog.logAdmob("adId=$adId adName=$adName not request")
            return false
        }
        return true
    }
    
    // 检查插屏广告间隔
    fun isInterstitialGapPassed(adName: String): Boolean {
        val cfg = RemoteConfigHolder.getInstance()
        // The configured gap is in seconds; the comparison below multiplies it by 1000.
        val gapTime = cfg.remoteConfig.getLong("Roku_gap_time_interstitial_ad")
        AppLog.logRemoteConfig("key = Roku_gap_time_interstitial_ad , value = $gapTime")
        // abs makes a lastInterstitialTime in the future count as recent too. Example: with a 30 s
        // gap and the last show 20,000 ms ago, 20,000 <= 30,000, so the show is refused; at 31,000
        // ms it passes. While lastInterstitialTime is still 0 the difference is huge and the check
        // passes.
        if (abs(lastInterstitialTime - System.currentTimeMillis()) <= gapTime * 1000) {
            AppLog.logAdmob("InterstitialAd adName=$adName config gapTime")
            return false
        }
        return true
    }
    
    // 检查app open广告可用性
    fun isAppOpenAdAvailable(): Boolean {
        // Expiry only hides the ad from this check; the appOpenAd reference is not cleared here.
        return appOpenAd != null && (TimeProvider.now() - appOpenLoadTime < 3600000)
    }
    
    // 记录广告收益事件
    fun reportPaidEvent(adName: String, adValue: AdValue, applicationViewModel: ApplicationViewModel, isBanner: Boolean) {
        AppLog.logAdmob("onPaidEvent adName=$adName")
        
        // Singular 上报
        AppLog.logSingular("[$adName] adRevenue currency=[${adValue.currencyCode}] price=[${adValue.valueMicros / 1e6}]")
        // Each report has its own try block, so an exception in one still lets the other report
        // and the view-model call run.
        try {
            val currencyCode = adValue.currencyCode
            val adRevenue = adValue.valueMicros / 1e6
            // Zero-value or currency-less events are not sent to Singular; the logger below
            // receives them without this filter.
            if (adRevenue > 0 && currencyCode.isNotEmpty()) {
                val singularAdData = SingularAdData("AdMob", currencyCode, adRevenue)
                Singular.adRevenue(singularAdData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // Meta 上报
        AppLog.logMeta("[$adName] adRevenue ad_impression currency=[${adValue.currencyCode}] price=[${adValue.valueMicros / 1e6}]")
        try {
            val currencyCode = adValue.currencyCode
            val adRevenue = adValue.valueMicros / 1e6
            val parameters = Bundle()
            parameters.putString("fb_content", "AdMob")
            parameters.putString("fb_currency", currencyCode)
            val facebookLogger = EventsLoggerHolder.logger
            // When no logger has been set, the safe call skips the event.
            facebookLogger?.logEvent("ad_impression", adRevenue, parameters)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // Runs after both reports and outside their try blocks, so an exception here reaches the
        // caller.
        applicationViewModel.adRevenue(adValue, isBanner)
    }
    
    // 加载Banner广告
    fun loadBannerAd(
        context: Context,
        adName: String,
        adSize: AdSize,
        applicationViewModel: ApplicationViewModel,
        adViewCallback: AdViewCallback,
        useCache: Boolean
    ) {
        val adId = if (FeatureFlags.debugFlag) {
            "ca-app-pub-3940256099942544/9214589741"
        } else {
            if (FeatureFlags.greyscaleFlag) {
                "ADMOB_BANNER_AD_UNIT_ID_ALT"
            } else {
                "ADMOB_BANNER_AD_UNIT_ID"
            }
        }
        val adKey = buildAdKey(adId, adName)
        
        // A blocked key hides the parent view and returns before any cache lookup or request.
        if (!isUnderRequestLimit(MAX_NATIVE_REQUEST_COUNT, adKey)) {
            when (adViewCallback.type) {
                0 -> adViewCallback.parentView.visibility = View.GONE
                else -> adViewCallback.parentView.visibility = View.GONE
            }
            return
        }
        
        // 检查缓存
        if (useCache) {
            // With useCache, a view already made for this key is handed back as it is, without a
            // new request.
            val cachedAd = bannerViews[adKey]
            if (cachedAd != null) {
                adViewCallback.onAdLoaded(cachedAd)
                return
            }
        }
        
        // The listener and the paid-event reporter are attached before loadAd, so they are in
        // place before the request starts.
        val adView = AdView(context)
        adView.adSize = adSize
        adView.adUnitId = adId
        adView.adListener = BannerAdListener(adName, adViewCallback, adView, useCache, adKey)
        
        adView.setOnPaidEventListener(PaidEventListener(adName, applicationViewModel, 1))
        
        RokuAnalytics.logAdStageEvents(0, adName)
        // loadAd only starts the request. The view is cached and handed to adViewCallback right
        // after it, before the request completes; load outcomes reach BannerAdListener.
        adView.loadAd(AdRequest.Builder().build())
        
        // 缓存广告
        if (useCache) {
            bannerViews[adKey] = adView
        }
        
        adViewCallback.onAdLoaded(adView)
    }
    
    // 加载原生广告
    fun loadNativeAd(context: Context, applicationViewModel: ApplicationViewModel, adName: String, forceReload: Boolean) {
        // Grouped native placements use their own unit unless the debug or greyscale flag applies.
        // getNativeAd and loadRewardedAd repeat this choice, so all three build the same key.
        val adId = if (FeatureFlags.debugFlag) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            if (FeatureFlags.greyscaleFlag) {
                "ADMOB_NATIVE_AD_UNIT_ID_ALT"
            } else {
                if (adName in AdNameGroups.nativeGroupAdNames) {
                    "ADMOB_NATIVE_GROUP_AD_UNIT_ID"
                } else {
                    "ADMOB_NATIVE_AD_UNIT_ID"
                }
            }
        }
        val adKey = buildAdKey(adId, adName)
        
        if (!isUnderRequestLimit(MAX_NATIVE_REQUEST_COUNT, adKey)) return
        
        // With forceReload, the in-flight check and the stage-0 event are both skipped, so a
        // second request can start for a key already marked as loading.
        if (!forceReload) {
            if (nativeLoading[adKey] == true) return
            RokuAnalytics.logAdStageEvents(0, adName)
        }
        // Set before the load call; the key goes to the load listener along with the flag's
        // meaning.
        nativeLoading[adKey] = true
        
        // The same AdEventListener goes to the load listener and, as the last argument, to the
        // loader itself.
        val adListener = AdEventListener(adName, adKey, context, applicationViewModel)
        NativeAdLoader.loadNativeAd(
            context,
            adId,
            NativeAdLoadListener(
                adName,
                adKey,
                adListener,
                applicationViewModel,
                1
            ),
            adListener
        )
    }
    
    // 加载插屏广告（带重试）
    suspend fun loadInterstitialWithRetry(
        context: Context,
        adId: String,
        adName: String,
        adKey: String
    ) {
        // Up to four attempts, each preceded by a one-second wait, so a unit that keeps failing
        // takes at least four seconds plus the load times.
        for (i in 0 until 4) {
            delay(1000)
            
            // Suspends until the load callback resumes the continuation with an ad or with null;
            // the loop treats null as a failed attempt.
            val interstitialAd = suspendCoroutine<InterstitialAd?> { continuation ->
                RokuAnalytics.logAdStageEvents(0, adName)
                val startLoadTime = System.currentTimeMillis()
                
                InterstitialAd.load(
                    context,
                    adId,
                    AdRequest.Builder().build(),
                    InterstitialRetryCallback(adName, startLoadTime, continuation, adId)
                )
            }
            
            if (interstitialAd != null) {
                // 缓存广告
                interstitialAds[adKey] = Pair(System.currentTimeMillis(), interstitialAd)
                adLoading[adKey] = false
                return
            }
            AppLog.logAdmob("loadInterstitialAd $adId repeat ${i + 1}")
        }
        AppLog.logAdmob("loadInterstitialAd $adId repeat all err")
        // Only a run in which all four attempts fail adds one to the key's counter; three such
        // runs reach MAX_REQUEST_COUNT and block the key.
        incrementRequestCount(adKey)
        adLoading[adKey] = false
    }
    
    // 获取缓存的原生广告
    fun getNativeAd(adName: String): NativeAd? {
        val adId = if (FeatureFlags.debugFlag) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            if (FeatureFlags.greyscaleFlag) {
                "ADMOB_NATIVE_AD_UNIT_ID_ALT"
            } else {
                if (adName in AdNameGroups.nativeGroupAdNames) {
                    "ADMOB_NATIVE_GROUP_AD_UNIT_ID"
                } else {
                    "ADMOB_NATIVE_AD_UNIT_ID"
                }
            }
        }
        val adKey = buildAdKey(adId, adName)
        
        val cachedPair = nativeAds[adKey]
        if (cachedPair != null) {
            // abs also keeps an entry with a future timestamp valid. An expired or null entry
            // stays in the map, and this method returns null for it.
            val isValid = abs(System.currentTimeMillis() - cachedPair.first) < 3600000
            if (cachedPair.second != null && isValid) {
                return cachedPair.second
            }
        }
        return null
    }
    
    // 加载App Open广告
    fun loadAppOpenAd(context: Context) {
        // Skips the request when a fresh ad is cached or a load is marked as in progress.
        if (isAppOpenAdAvailable()) {
            return
        }
        if (appOpenLoading) {
            return
        }
        
        RokuAnalytics.logAdStageEvents(0, "roku_android_startapp")
        
        val adId = if (FeatureFlags.debugFlag) {
            "ca-app-pub-3940256099942544/9257395921"
        } else {
            "ADMOB_APP_OPEN_AD_UNIT_ID"
        }
        
        // Returns before the load finishes; AppOpenAdLoadCallback2 handles the result.
        val loadCallback = AppOpenAdLoadCallback2(context, 0)
        AppOpenAd.load(context, adId, AdRequest.Builder().build(), loadCallback)
    }
    
    // 加载App Open广告（带重试）
    suspend fun loadAppOpenAdWithRetry(context: Context) {
        // Unlike the interstitial loop, the first attempt starts at once. The one-second wait
        // comes after each failure, including the last one.
        for (i in 0 until 4) {
            val loadedAd = suspendCoroutine<AppOpenAd?> { continuation ->
                RokuAnalytics.logAdStageEvents(0, "roku_android_startapp")
                
                val adId = if (FeatureFlags.debugFlag) {
                    "ca-app-pub-3940256099942544/9257395921"
                } else {
                    "ADMOB_APP_OPEN_AD_UNIT_ID"
                }
                
                AppOpenAd.load(
                    context,
                    adId,
                    AdRequest.Builder().build(),
                    AppOpenAdLoadCallback2(continuation, 1)
                )
            }
            
            if (loadedAd != null) {
                // Stores the ad and its load time, so isAppOpenAdAvailable reports it for the next
                // hour.
                appOpenAd = loadedAd
                appOpenLoadTime = TimeProvider.now()
                appOpenLoading = false
                return
            } else {
                AppLog.logAdmob("loadOpenAd repeat ${i + 1}")
                delay(1000)
            }
        }
        // After four failures the flag is dropped and the ad cleared, so a later loadAppOpenAd can
        // request again.
        appOpenLoading = false
        AppLog.logAdmob("loadOpenAd repeat all err")
        appOpenAd = null
    }
    
    // 有可用的App Open广告时交给回调，否则通知不可用并开始加载
    fun requestAppOpenAd(context: Context, onUnavailable: () -> Unit, onAvailable: (AppOpenAd?) -> Unit) {
        // Without a fresh ad the caller gets onUnavailable at once; the load started afterwards
        // can only serve a later request.
        if (isAppOpenAdAvailable()) {
            onAvailable(appOpenAd)
            return
        }
        onUnavailable()
        loadAppOpenAd(context)
    }
    
    // 加载可变插屏广告
    fun fetchRewardedInterstitialAd(context: Context, adId: String, adName: String): RewardedInterstitialAd? {
        // The checks run in a fixed order: failure limit, then the one-hour cache, then the
        // in-flight flag. Only when all three pass does a load start, and the method still returns
        // null in that case, so the first call for a key never yields an ad.
        val adKey = buildAdKey(adId, adName)
        if (!isUnderRequestLimit(MAX_REQUEST_COUNT, adKey)) {
            AppLog.logAdmob("adId=$adId adName=$adName not request")
            return null
        }
        
        // 检查缓存
        val cachedPair = rewardedInterstitialAds[adKey]
        if (cachedPair != null) {
            val isValid = Math.abs(System.currentTimeMillis() - cachedPair.first) < 3600000
            if (cachedPair.second != null && isValid) {
                return cachedPair.second
            }
        }
        
        // 检查是否正在加载
        if (adLoading[adKey] == true) {
            AppLog.logAdmob("onAdLoaded adName=$adName loading")
            return null
        }
        
        // Marked before the load starts; RewardedInterstitialLoader receives the key and the start
        // time.
        adLoading[adKey] = true
        val startLoadTime = System.currentTimeMillis()
        
        RokuAnalytics.logAdStageEvents(0, adName)
        AppLog.logAdmob("startAdLoaded adID=$adId adName=$adName")
        
        RewardedInterstitialAd.load(
            context,
            adId,
            AdRequest.Builder().build(),
            RewardedInterstitialLoader(context, adId, startLoadTime, adName, adKey)
        )
        
        return null
    }
    
    // 显示可变插屏广告
    fun showRewardedInterstitialAd(context: Context, adName: String, callback: AdLoadParams?) {
        // A null callback only preloads an ad.
        if (callback == null) {
            val adId = if (FeatureFlags.debugFlag) {
                "ca-app-pub-3940256099942544/5354046379"
            } else {
                "ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID"
            }
            fetchRewardedInterstitialAd(context, adId, adName)
            return
        }
        
        // When the gap has not passed, the caller is told nothing was shown, and the cache is not
        // touched.
        if (!isInterstitialGapPassed(adName)) {
            callback.activity.setAdShowedFullScreenContent(false)
            callback.onResult.invoke(false)
            return
        }
        
        val onAdLoaded = ButtonCallback(1)
        val adId = if (FeatureFlags.debugFlag) {
            "ca-app-pub-3940256099942544/5354046379"
        } else {
            "ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID"
        }
        // This adKey holds the unit id, not a buildAdKey result; the else branch builds the real
        // key from it and shadows this name.
        val adKey = if (FeatureFlags.debugFlag) {
            "ca-app-pub-3940256099942544/5354046379"
        } else {
            "ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID"
        }
        
        // Returns a cached ad, or starts a load and returns null.
        val rewardedInterstitialAd = fetchRewardedInterstitialAd(context, adId, adName)
        
        var success = false
        // With no ad, the caller is told at once, and a second fetch asks for an ad for a later
        // show.
        if (rewardedInterstitialAd == null) {
            callback.activity.setAdShowedFullScreenContent(false)
            callback.onResult.invoke(false)
            val reloadAdId = if (FeatureFlags.debugFlag) {
                "ca-app-pub-3940256099942544/5354046379"
            } else {
                "ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID"
            }
            fetchRewardedInterstitialAd(context, reloadAdId, adName)
            success = false
        } else {
            val activity = callback.activity
            val settings = activity.applicationViewModel
            val adLoadParams = callback
            val onAdClosed = RewardedShowCallback(adLoadParams.activity, adLoadParams.onResult, adLoadParams.adName)
            val adKey = buildAdKey(adKey, adLoadParams.adName)
            // The paid-event and full-screen callbacks are attached before the show job is
            // launched.
            rewardedInterstitialAd.setOnPaidEventListener(PaidEventListener(adLoadParams.adName, settings, 2))
            rewardedInterstitialAd.setFullScreenContentCallback(
                FullScreenAdCallback(adLoadParams.adName, adKey, 1, onAdClosed)
            )
            
            // lifecycleScope is cancelled when the activity is destroyed, and the show job is
            // cancelled with it.
            activity.lifecycleScope.launch {
                RewardedInterstitialShowJob(
                    true,
                    callback.activity,
                    rewardedInterstitialAd,
                    callback.showCallback
                )
            }
            success = true
        }
        
        // Both branches pass the same string: outside the else branch, adKey is the unit id that
        // the same flags give adId.
        onAdLoaded(success, if (success) adId else adKey)
    }
    
    fun fetchInterstitialAd(
        context: Context,
        adId: String,
        adName: String,
        cancelRequest: Boolean
    ): InterstitialAd? {
        // The same order as the rewarded fetch: failure limit, one-hour cache, then the in-flight
        // flag.
        val adKey = buildAdKey(adId, adName)
        if (!isUnderRequestLimit(MAX_REQUEST_COUNT, adKey)) {
            AppLog.logAdmob("adId=$adId adName=$adName not request")
            return null
        }
        
        val cachedPair = interstitialAds[adKey]
        if (cachedPair != null) {
            val isValid = abs(System.currentTimeMillis() - cachedPair.first) < 3600000
            if (cachedPair.second != null && isValid) {
                return cachedPair.second
            }
        }
        
        if (adLoading[adKey] == true) {
            AppLog.logAdmob("onAdLoaded adName=$adName loading")
            return null
        }
        // The flag is set before the cancelRequest check; every call in this object passes true,
        // so a load starts whenever this line is reached.
        adLoading[adKey] = true
        
        if (cancelRequest) {
            val startTime = System.currentTimeMillis()
            RokuAnalytics.logAdStageEvents(0, adName)
            InterstitialAd.load(
                context,
                adId,
                AdRequest.Builder().build(),
                InterstitialLoader(context, adId, startTime, adName, adKey)
            )
        }
        return null
    }
    
    // 设置插屏广告的收益和全屏回调
    fun setupInterstitialCallbacks(
        adName: String,
        interstitialAd: InterstitialAd,
        applicationViewModel: ApplicationViewModel,
        callback: InterstitialShowCallback?
    ) {
        val adId = if (FeatureFlags.debugFlag) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            if (FeatureFlags.greyscaleFlag) {
                "ADMOB_INTERSTITIAL_AD_UNIT_ID_ALT"
            } else {
                "ADMOB_INTERSTITIAL_AD_UNIT_ID"
            }
        }
        // Rebuilds the key with the same unit choice the interstitial fetch uses, so the
        // full-screen callback gets the key the ad was cached under.
        val adKey = buildAdKey(adId, adName)
        // Passes 0 here; banners pass 1 and rewarded interstitials pass 2 to the same listener
        // type.
        interstitialAd.setOnPaidEventListener(PaidEventListener(adName, applicationViewModel, 0))
        interstitialAd.setFullScreenContentCallback(FullScreenAdCallback(adName, adKey, 0, callback))
    }
    
    /**
     * Loads through NativeAdLoader with the native unit choice. A blocked key reports failure to
     * the callback at once rather than returning with no result.
     */
    fun loadRewardedAd(
        context: Context,
        adName: String,
        applicationViewModel: ApplicationViewModel,
        nativeAdCallback: NativeAdCallback
    ) {
        val adId = if (FeatureFlags.debugFlag) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            if (FeatureFlags.greyscaleFlag) {
                "ADMOB_NATIVE_AD_UNIT_ID_ALT"
            } else {
                if (adName in AdNameGroups.nativeGroupAdNames) {
                    "ADMOB_NATIVE_GROUP_AD_UNIT_ID"
                } else {
                    "ADMOB_NATIVE_AD_UNIT_ID"
                }
            }
        }
        val adKey = buildAdKey(adId, adName)
        if (!isUnderRequestLimit(MAX_NATIVE_REQUEST_COUNT, adKey)) {
            nativeAdCallback.onNativeAdFailed()
            return
        }
        RokuAnalytics.logAdStageEvents(0, adName)
        NativeAdLoader.loadNativeAd(
            context,
            adId,
            NativeAdLoadListener(adName, adKey, nativeAdCallback, applicationViewModel, 0),
            AdFailureCallback(adName, nativeAdCallback, adKey)
        )
    }
    
    /**
     * A null callback only preloads. Otherwise an ad under an hour old is handed over after its
     * listener is relabeled; on a miss the caller gets failure, then a load starts.
     */
    fun showNativeAd(
        context: Context,
        adName: String,
        applicationViewModel: ApplicationViewModel,
        nativeAdCallback: NativeAdShowCallback?
    ) {
        if (nativeAdCallback == null) {
            loadNativeAd(context, applicationViewModel, adName, forceReload = false)
        } else {
            val nativeAd = getNativeAd(adName)
            if (nativeAd != null) {
                nativeAdListeners[nativeAd]?.adLabel = adName
                nativeAdCallback.onNativeAdLoaded(nativeAd)
            } else {
                nativeAdCallback.onNativeAdFailed()
                loadNativeAd(context, applicationViewModel, adName, forceReload = false)
            }
        }
    }
    
    /**
     * Three paths: a null callback only preloads; a gap that has not passed reports a dismissal;
     * otherwise the method fetches, hands over a cached ad, or reports a dismissal and fetches
     * again.
     */
    fun showInterstitialAd(
        context: Context,
        adName: String,
        interstitialAdCallback: InterstitialAdCallback?
    ) {
        if (interstitialAdCallback == null) {
            val adId = if (FeatureFlags.debugFlag) {
                "ca-app-pub-3940256099942544/1033173712"
            } else {
                if (FeatureFlags.greyscaleFlag) {
                    "ADMOB_INTERSTITIAL_AD_UNIT_ID_ALT"
                } else {
                    "ADMOB_INTERSTITIAL_AD_UNIT_ID"
                }
            }
            fetchInterstitialAd(context, adId, adName, cancelRequest = true)
        } else if (!isInterstitialGapPassed(adName)) {
            interstitialAdCallback.onInterstitialDismissed()
        } else {
            val onAdLoaded = ButtonCallback(0)
            val adId = if (FeatureFlags.debugFlag) {
                "ca-app-pub-3940256099942544/1033173712"
            } else {
                if (FeatureFlags.greyscaleFlag) {
                    "ADMOB_INTERSTITIAL_AD_UNIT_ID_ALT"
                } else {
                    "ADMOB_INTERSTITIAL_AD_UNIT_ID"
                }
            }
            val interstitialAd = fetchInterstitialAd(context, adId, adName, cancelRequest = true)
            var success = true
            if (interstitialAd == null) {
                interstitialAdCallback.onInterstitialDismissed()
                val fetchAdKey = if (FeatureFlags.debugFlag) {
                    "ca-app-pub-3940256099942544/1033173712"
                } else {
                    if (FeatureFlags.greyscaleFlag) {
                        "ADMOB_INTERSTITIAL_AD_UNIT_ID_ALT"
                    } else {
                        "ADMOB_INTERSTITIAL_AD_UNIT_ID"
                    }
                }
                fetchInterstitialAd(context, fetchAdKey, adName, cancelRequest = true)
                success = false
            } else {
                interstitialAdCallback.onInterstitialLoaded(interstitialAd)
            }
            onAdLoaded(success, adId)
        }
    }

    // The receiver-first forms that StartContinuation and StopContinuation resume through.
    @JvmStatic
    suspend fun loadInterstitialWithRetry(manager: AdManager, context: Context, adId: String, adName: String, adKey: String) =
        manager.loadInterstitialWithRetry(context, adId, adName, adKey)

    /**
     * AdManager has a single instance, so the receiver is this object, and this is the same call
     * as the member form.
     */
    @JvmStatic
    suspend fun loadAppOpenAdWithRetry(manager: AdManager, context: Context) = manager.loadAppOpenAdWithRetry(context)
}
