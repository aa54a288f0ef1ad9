/*
 * Application-scoped Android view model that holds the app's shared state and starts its SDKs. On
 * creation it opens or reuses the Room database, wraps its three DAOs in repositories, posts a
 * false pro state and launches an IO start-up task. Ad calls pass through canRequestAds, which
 * combines network, consent, pro status and a remote-config switch. initializationStatus applies
 * consent flags to several ad SDKs and then preloads interstitial and start-page native ads.
 * startLocalService and stopLocalService start and stop a lazily created local HTTP service on a
 * port probed once, and the display listener registered with it is removed in onCleared.
 */
package best.analytics.remote.roku_tv

import adconfig.AdNames
import adconfig.AdRemoteKeys
import app.remote.AdManager
import analytics.EventsLoggerHolder
import android.app.Application
import android.hardware.display.DisplayManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.room.RokuAppDatabase
import best.ldyt.remote.roku_tv.room.bean.UserCollect
import best.ldyt.remote.roku_tv.room.bean.UserAddDevice
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.brinerix.sdk.BeesPrivacySettings
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.ads.mediation.inmobi.InMobiConsent
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.inmobi.sdk.InMobiSdk
import com.ironsource.mediationsdk.IronSource
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import common.CommonUtils
import app.ads.ConsentManager
import httpd.RokuHttpServer
import httpd.ServerRunnable
import java.io.IOException
import java.math.BigDecimal
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.callback.RemoteConfigHolder
import app.db.CollectRepository
import app.db.LocalRepository
import app.db.UserAddDeviceRepository
import app.roku.RokuAppInfo
import server.RokuHttpService
import setup.SdkConsentSetup
import setup.SdkPrivacySetup
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.ConsentOptions
import app.discovery4.AppLog
import app.discovery4.MediaUtils as NetworkUtils
import proxy.DeviceUtil as VipState

/**
 * Because this is an AndroidViewModel, every SDK, system-service and ad call uses getApplication()
 * instead of an activity context, so the instance keeps working across configuration changes.
 */
class ApplicationViewModel(application: Application) :
    AndroidViewModel(application) {
    companion object {
        /**
         * The open-app ad type, made once on openAppAdIsInt's first access (AppSupplier 0), so later
         * remote config changes do not switch it. An empty value also counts as interstitial.
         */
        @JvmStatic
        fun createOpenAppAdFlag(): AtomicBoolean = AtomicBoolean(
            CommonUtils.getRemoteString("roku_open_app_ad_config") == "intAd"
                    || CommonUtils.getRemoteString("roku_open_app_ad_config").length == 0
        )

        /** The local HTTP service of [vm]. */
        @JvmStatic
        fun createRokuService(vm: ApplicationViewModel): RokuHttpService = vm.mRokuService

        /** initPurchase's startConnection callbacks (RemoteConfigFetchCallback 1, AppSupplier 1). */
        @JvmStatic
        fun onPurchaseConnected(vm: ApplicationViewModel): Any {
            // The launched call passes vm, so it is a different function from the no-argument
            // member initPurchase, which would rebuild the billing client.
            AppLog.billing("initPurchase startConnection Success")
            vm.viewModelScope.launch(block = { initPurchase(vm) })
            return Unit
        }

        /**
         * Only logs; nothing here schedules another connection attempt after a failure.
         */
        @JvmStatic
        fun onPurchaseConnectionFailure(): Any {
            AppLog.billing("initPurchase startConnection Failure")
            return Unit
        }
    }

    /**
     * Plain field changed only through setNewUserOpen and read through getNewUserOpen; this class
     * never sets it itself.
     */
    private var isNewUserOpen = false
    /**
     * getAndSet in initAdMob makes the SDK privacy block run at most once per view model, while
     * MobileAds.initialize still runs on every call.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * While this stays false, getRemoteConfigAdSwitch returns true for every ad name, so ads are
     * allowed before remote config is ready. This class never sets it.
     */
    @JvmField internal val isRemoteConfigInitializeCalled = AtomicBoolean(false)
    val isHighPurchaseShow = AtomicBoolean(false)
    /**
     * Only canRequestAds consults this manager's consent information; canRequestAdsIgnoreUmp skips
     * it.
     */
    private val googleMobileAdsConsentManager: ConsentManager =
        ConsentManager.getInstance(application)

    /**
     * Written only with postValue, so the new value is applied later on the main thread. Example:
     * right after setUserPro(true), isPro() can still return false until that posted update runs.
     */
    internal val _isUserPro = MutableLiveData<Boolean>()
    val isUserPro: LiveData<Boolean> = _isUserPro

    /** The fragments' call form of isUserPro. */
    @JvmName("userProState")
    fun isUserPro(): LiveData<Boolean> = isUserPro

    /**
     * Starts empty, and getCountryCode returns it unchanged, including the empty string.
     */
    internal var mCountryCode: String = ""

    /**
     * Keys are currency-pair strings. A ConcurrentHashMap allows writes from IO coroutines
     * alongside reads in getExchangeRates without extra locking, and a pair that was never stored
     * reads as null.
     */
    internal val exchangeRatesMap: ConcurrentHashMap<String, Double> = ConcurrentHashMap()

    /**
     * A put replaces any earlier ad under the same name, and getStartPageNativeAd removes the
     * entry, so each cached ad is handed out at most once. The map has no locking.
     */
    private val startPageNativeAds: MutableMap<String, NativeAd> = LinkedHashMap()

    // The open-app ad is shown as an interstitial unless remote config asks for another type.
    @Suppress("UNCHECKED_CAST")
    private val openAppAdIsInt: AtomicBoolean by lazy(AppSupplier(0) as () -> AtomicBoolean)

    /**
     * All three repositories wrap DAOs of the same database instance chosen in init.
     */
    internal val collectRepository: CollectRepository
    internal val localRepository: LocalRepository
    internal val userAddDeviceRepository: UserAddDeviceRepository
    /**
     * Mirrors collectRepository.allCollects; getUser reads its current value, which can be null
     * before a first value arrives.
     */
    val allUsers: LiveData<List<UserCollect>>

    /**
     * Every repository field is assigned before updateFavoriteList and the IO task are launched,
     * so those coroutines find them set.
     */
    init {
        // Reuses the shared database if present. Otherwise it builds one with the 1→2 and 2→3
        // migrations and stores it as the shared instance.
        val database = RokuAppDatabase.INSTANCE ?: synchronized(RokuAppDatabase) {
            val applicationContext = application.applicationContext
            val instance = Room.databaseBuilder(
                applicationContext,
                RokuAppDatabase::class.java,
                "roku_app_database"
            ).addMigrations(RokuAppDatabase.MIGRATION_1_2, RokuAppDatabase.MIGRATION_2_3).build()
            RokuAppDatabase.INSTANCE = instance
            instance
        }
        collectRepository = CollectRepository(database.userCollectDao())
        localRepository = LocalRepository(database.userLocalDao())
        userAddDeviceRepository = UserAddDeviceRepository(database.userAddDeviceDao())
        allUsers = collectRepository.allCollects
        updateFavoriteList()
        // Gives observers an explicit false at start; isPro already falls back to false while no
        // value is set.
        _isUserPro.postValue(false)

        // Start-up work runs on the IO dispatcher and is cancelled with viewModelScope when the
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = InitViewModelTask(this, null))
    }

    // Uses the first free port in 9000..10000 for the local HTTP service.
    private val mRokuService: RokuHttpService by lazy {
        // Each candidate port is bound and closed at once by use, and the loop stops at the first
        // success. Example: 9000 busy and 9001 free gives 9001. If every port through 10000 fails,
        // port becomes -1. The port is only probed and released here; the service binds it later.
        var port = 9000
        while (true) {
            if (port >= 10001) {
                port = -1
                break
            }
            try {
                ServerSocket(port).use { }
                break
            } catch (e: IOException) {
                port++
            }
        }
        // A positive port means the probe succeeded; otherwise the service is built with the
        // fallback value instead.
        if (port > 0) RokuHttpService(getApplication<Application>(), port)
        else RokuHttpService(getApplication<Application>(), com.bumptech.glide.d.a)
    }

    /**
     * Called at the end of initializationStatus: it queues the interstitial preload on Main, then
     * starts the start-page native loads.
     */
    private fun admobInitCacheAd() {
        viewModelScope.launch(Dispatchers.Main, block = InterstitialPreloadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        loadStartPageNativeAd()
    }

    // Reports each ad LTV milestone once per day key.
    suspend fun eventAdltv(adltv: BigDecimal, day: String) {
        // The remote double becomes an exact BigDecimal, and each relative threshold is built with
        // a binary BigDecimal factor, so equality at a boundary is not dependable; every check
        // uses strict greater-than.
        val ltvConfig = RemoteConfigHolder.getInstance().remoteConfig.getDouble("roku_ad_ltv_config")
        AppLog.config("key = roku_ad_ltv_config , value = $ltvConfig")
        val ltv = BigDecimal(ltvConfig)
        // The eight checks are independent, not else-if, so one call can fire several events.
        // Example: config 0.05 and adltv 0.032 fires top60 (over 0.03) and top50 (over 0.025), but
        // not top70 (0.035). A config of 0 lets any positive adltv pass all four relative checks.
        if (adltv > ltv.multiply(BigDecimal(0.8))) {
            // The key ends with day, so each event is sent at most once per distinct day string;
            // the flag is saved as the string "true" and read back as a boolean.
            if (!localRepository.getBooleanOrDefault("adltv_oneday_top80percent$day", false)) {
                RokuAnalytics.logEvent("adltv_oneday_top80percent")
                RokuAnalytics.trackEvent("adltv_oneday_top80percent")
                localRepository.save("adltv_oneday_top80percent$day", "true")
            }
        }
        if (adltv > ltv.multiply(BigDecimal(0.7))) {
            if (!localRepository.getBooleanOrDefault("adltv_oneday_top70percent$day", false)) {
                RokuAnalytics.logEvent("adltv_oneday_top70percent")
                RokuAnalytics.trackEvent("adltv_oneday_top70percent")
                localRepository.save("adltv_oneday_top70percent$day", "true")
            }
        }
        if (adltv > ltv.multiply(BigDecimal(0.6))) {
            if (!localRepository.getBooleanOrDefault("adltv_oneday_top60percent$day", false)) {
                RokuAnalytics.logEvent("adltv_oneday_top60percent")
                RokuAnalytics.trackEvent("adltv_oneday_top60percent")
                localRepository.save("adltv_oneday_top60percent$day", "true")
            }
        }
        if (adltv > ltv.multiply(BigDecimal(0.5))) {
            if (!localRepository.getBooleanOrDefault("adltv_oneday_top50percent$day", false)) {
                RokuAnalytics.logEvent("adltv_oneday_top50percent")
                RokuAnalytics.trackEvent("adltv_oneday_top50percent")
                localRepository.save("adltv_oneday_top50percent$day", "true")
            }
        }
        // The last four thresholds are fixed values that do not depend on the remote config, and
        // their storage keys use a different naming style from the four above.
        if (adltv > BigDecimal(0.024)) {
            if (!localRepository.getBooleanOrDefault("adltvOneDay50percent$day", false)) {
                RokuAnalytics.logEvent("adltv_oneday_50percent")
                RokuAnalytics.trackEvent("adltv_oneday_50percent")
                localRepository.save("adltvOneDay50percent$day", "true")
            }
        }
        if (adltv > BigDecimal(0.0288)) {
            if (!localRepository.getBooleanOrDefault("adltvOneDay60percent$day", false)) {
                RokuAnalytics.logEvent("adltv_oneday_60percent")
                RokuAnalytics.trackEvent("adltv_oneday_60percent")
                localRepository.save("adltvOneDay60percent$day", "true")
            }
        }
        if (adltv > BigDecimal(0.0336)) {
            if (!localRepository.getBooleanOrDefault("adltvOneDay70percent$day", false)) {
                RokuAnalytics.logEvent("adltv_oneday_70percent")
                RokuAnalytics.trackEvent("adltv_oneday_70percent")
                localRepository.save("adltvOneDay70percent$day", "true")
            }
        }
        if (adltv > BigDecimal(0.0384)) {
            if (!localRepository.getBooleanOrDefault("adltvOneDay80percent$day", false)) {
                RokuAnalytics.logEvent("adltv_oneday_80percent")
                RokuAnalytics.trackEvent("adltv_oneday_80percent")
                localRepository.save("adltvOneDay80percent$day", "true")
            }
        }
    }

    /**
     * Example: a name in castInterstitialNames reads the key mapped to
     * "roku_android_interstitial_cast". The cast-success test checks the original adName and
     * replaces that choice, so a name in both sets uses the success key. A name with no mapped key
     * is allowed.
     */
    private fun getRemoteConfigAdSwitch(adName: String): Boolean {
        if (!isRemoteConfigInitializeCalled.get()) {
            return true
        }
        val name = if (adName in AdNames.castInterstitialNames) "roku_android_interstitial_cast" else adName
        val configName =
            if (adName in AdNames.castSuccessInterstitialNames) "roku_android_interstitial_cast_success" else name
        val remoteKey = AdRemoteKeys.keyMap[configName] ?: ""
        if (remoteKey.length == 0) {
            return true
        }
        val enabled = RemoteConfigHolder.getInstance().remoteConfig.getBoolean(remoteKey)
        AppLog.config("key = $remoteKey , value = $enabled")
        return enabled
    }

    /**
     * Three separate Main-dispatcher coroutines, so one start-page load failing or suspending does
     * not hold back the other two. This differs from the one-argument loadStartPageNativeAd at the
     * end of the class.
     */
    private fun loadStartPageNativeAd() {
        val mainDispatcher = Dispatchers.Main
        viewModelScope.launch(mainDispatcher, block = { loadStartPageAd(this@ApplicationViewModel) })
        viewModelScope.launch(mainDispatcher, block = { StartPageGuideAdTask(this@ApplicationViewModel) })
        viewModelScope.launch(mainDispatcher, block = GuideNativeAdCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Suspends until PurchaseQueryListener resumes the continuation. If the listener never resumes
     * it, the caller stays suspended, and a second resume throws IllegalStateException.
     */
    internal suspend fun queryPurchasesSuspend(isSubscription: Boolean): Any? =
        suspendCoroutine { continuation ->
            BillingManager.queryPurchases(
                isSubscription,
                PurchaseQueryListener(this, isSubscription, continuation)
            )
        }

    /**
     * Non-null means a listener is registered; registerDisplayChange returns early in that case,
     * and onCleared resets it.
     */
    private var displayListener: DisplayChangeListener? = null

    private fun registerDisplayChange() {
        if (displayListener != null) return
        try {
            // "display" is the value of Context.DISPLAY_SERVICE. A null handler makes the display
            // callbacks run on the calling thread's looper.
            val systemService = getApplication<Application>().getSystemService("display")
            val listener = DisplayChangeListener()
            (systemService as DisplayManager).registerDisplayListener(listener, null)
            displayListener = listener
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters the display listener before clearing; the local HTTP service is not stopped
     * here.
     */
    override fun onCleared() {
        displayListener?.let {
            (getApplication<Application>().getSystemService("display") as DisplayManager).unregisterDisplayListener(it)
        }
        displayListener = null
        super.onCleared()
    }

    /**
     * Revenue recording runs on the IO dispatcher in viewModelScope, so it is dropped if the model
     * is cleared first.
     */
    fun adRevenue(adValue: AdValue, isInterstitial: Boolean) {
        viewModelScope.launch(Dispatchers.IO, block = { AdRevenueRecorder(this@ApplicationViewModel, adValue).record() })
    }

    fun addCollectionChannel(info: RokuAppInfo) {
        viewModelScope.launch(block = { UserCollectSaver(this@ApplicationViewModel, info).save() })
    }

    fun addRokuDevice(d: DeviceInfo) {
        viewModelScope.launch { AddDeviceSaver(this@ApplicationViewModel, d).save() }
    }

    /**
     * Returns silently when canRequestAds refuses; otherwise it passes the application context and
     * a null callback to AdManager.
     */
    fun cacheLoadInterstitialAd(adName: String) {
        if (!canRequestAds(adName)) {
            return
        }
        AdManager.showInterstitialAd(getApplication<Application>(), adName, null)
    }

    fun cacheLoadRewardedInterstitialAd(adName: String) {
        if (!canRequestAds(adName)) {
            return
        }
        AdManager.showRewardedInterstitialAd(getApplication<Application>(), adName, null)
    }

    fun cacheStartPageNativeAd(adName: String, adView: NativeAd) {
        startPageNativeAds[adName] = adView
    }

    /**
     * Checks run in order and stop at the first failure. Example: a pro user who is online and has
     * consent gets false at the isPro step, before remote config is read.
     */
    fun canRequestAds(adName: String): Boolean {
        if (!NetworkUtils.isNetworkConnected(getApplication<Application>())) {
            return false
        }
        if (!googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
            return false
        }
        if (isPro()) {
            return false
        }
        if (!getRemoteConfigAdSwitch(adName)) {
            return false
        }
        return true
    }

    /**
     * Same chain as canRequestAds without the consent-manager check.
     */
    fun canRequestAdsIgnoreUmp(adName: String): Boolean {
        if (!NetworkUtils.isNetworkConnected(getApplication<Application>())) {
            return false
        }
        if (isPro()) {
            return false
        }
        if (!getRemoteConfigAdSwitch(adName)) {
            return false
        }
        return true
    }

    fun checkRokuChannelAdd(list: List<RokuAppInfo>?) {
        if (list != null) {
            viewModelScope.launch(block = { checkRokuChannelAdd(list, this@ApplicationViewModel) })
        }
    }

    /**
     * Example: with the remote flag on and pendingEcpCount 2, the count becomes 1 and the result
     * is "free_vip"; at 0 the result is "no_vip". The flag off always gives "no_rewarded_dialog"
     * and leaves the count unchanged.
     */
    fun dayVipRemoteIsFree(result: (String) -> Unit) {
        val enabled = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("Roku_rewarded_country_config")
        AppLog.config("key = Roku_rewarded_country_config , value = $enabled")
        if (!enabled) {
            result("no_rewarded_dialog")
            return
        }
        val freeVipCount = VipState.pendingEcpCount
        if (freeVipCount > 0L) {
            VipState.pendingEcpCount = freeVipCount - 1L
            result("free_vip")
            return
        }
        result("no_vip")
    }

    /**
     * The DAO result is cast unchecked, so a wrong element type only fails later when an element
     * is used.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAddRokuDeviceList() = userAddDeviceRepository.dao.getAddRokuDeviceList() as List<UserAddDevice>

    fun getCountryCode(): String = mCountryCode

    fun getExchangeRates(pair: String): Double? {
        val rates = exchangeRatesMap[pair]
        AppLog.debug("exchangeRates pair:$pair rates:$rates")
        return rates
    }

    /**
     * getLocalData and getLocalString make the same getString call on the repository.
     */
    suspend fun getLocalBoolean(key: String) = localRepository.getBoolean(key)

    suspend fun getLocalData(key: String) = localRepository.getString(key)

    suspend fun getLocalLong(key: String) = localRepository.getLong(key)

    suspend fun getLocalString(key: String) = localRepository.getString(key)

    fun getNewUserOpen(): Boolean = isNewUserOpen

    /**
     * Removing on read means a second call for the same name returns null until
     * cacheStartPageNativeAd stores another ad.
     */
    fun getStartPageNativeAd(adName: String): NativeAd? = startPageNativeAds.remove(adName)

    /**
     * Reads remote config and logs on every access; the JvmName gives callers outside Kotlin a
     * distinct getter name.
     */
    val subscriptionSwitch: Boolean
        @JvmName("subscriptionSwitchOn") get() = getSubscriptionSwitch()

    /** The favourite rows last read from user_collect. */
    fun getUser(): List<UserCollect>? = allUsers.value

    fun getSubscriptionSwitch(): Boolean {
        val enabled = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("Roku_android_enable_subscription")
        AppLog.config("key = Roku_android_enable_subscription , value = $enabled")
        return enabled
    }

    /**
     * The privacy and consent block is guarded by isMobileAdsInitializeCalled and so runs once,
     * while MobileAds.initialize and the forwarding of its status to listener happen on every
     * call.
     */
    fun initAdMob(listener: OnInitializationCompleteListener) {
        if (!isMobileAdsInitializeCalled.getAndSet(true)) {
            val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
            mBridgeSDK.setConsentStatus(getApplication<Application>(), 1)
            IronSource.setMetaData("do_not_sell", "true")
            VunglePrivacySettings.setGDPRStatus(true, "V1.7.0")
            VunglePrivacySettings.setCCPAStatus(true)
            BeesPrivacySettings.setHasUserConsent(getApplication<Application>(), true)
            BeesPrivacySettings.setDoNotSell(getApplication<Application>(), false)
            PAGConfig.setChildDirected(0)
            PAGConfig.setGDPRConsent(1)
            PAGConfig.setDoNotSell(0)
            CommonUtils.setup(getApplication<Application>(), SdkPrivacySetup(1))
            CommonUtils.setup(getApplication<Application>(), SdkConsentSetup(2))
        }
        // Paired with the "InitAdMob YES" log in initializationStatus, which marks completion.
        AppLog.ad("InitAdMob Start time=" + System.currentTimeMillis())
        MobileAds.initialize(getApplication<Application>()) { status ->
            listener.onInitializationComplete(status)
        }
    }

    /**
     * The two try blocks are independent, so a Singular failure does not stop the Facebook setup.
     * The session timeout is 120 seconds, and Facebook is set up only if not already initialized
     * before the logger is stored in EventsLoggerHolder.
     */
    fun initApm() {
        try {
            val application = getApplication<Application>()
            val config = SingularConfig("YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET")
            config.withSessionTimeoutInSec(120L)
            Singular.init(application, config)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.error("Init err")
        }
        try {
            val application = getApplication<Application>()
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(application)
            }
            EventsLoggerHolder.logger = AppEventsLogger.newLogger(application)
            AppEventsLogger.activateApp(getApplication<Application>())
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.warn("Init err")
        }
    }

    fun initData() {
        viewModelScope.launch(Dispatchers.IO, block = { initLocalStates(this@ApplicationViewModel) })
    }

    fun initFirebaseRemoteConfig() {
        AppLog.debug("initFirebaseRemoteConfig")
        viewModelScope.launch(Dispatchers.IO, block = RemoteConfigInitCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The client is assigned to BillingManager before startConnection runs. Any exception from
     * building or connecting is only printed, and no retry follows.
     */
    fun initPurchase() {
        AppLog.debug("initPurchase")
        try {
            val application = getApplication<Application>()
            BillingManager.billingClient = BillingClient.newBuilder(application).setListener(BillingManager)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts()
                        .enablePrepaidPlans().build()
                ).build()
            @Suppress("UNCHECKED_CAST")
            BillingManager.startConnection(RemoteConfigFetchCallback(this, 1) as () -> Unit, AppSupplier(1) as () -> Unit)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initTradPlus() {
        AppLog.debug("initTradPlus")
    }

    /**
     * Logs each adapter's state, applies consent flags to the mediated SDKs, and only then calls
     * admobInitCacheAd, so the first ad loads follow those flags.
     */
    fun initializationStatus(initializationStatus: InitializationStatus) {
        AppLog.ad("InitAdMob YES time=" + System.currentTimeMillis())
        for ((key, value) in initializationStatus.adapterStatusMap) {
            AppLog.ad("InitAdapter " + key + ' ' + value?.initializationState)
        }
        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        mBridgeSDK.setDoNotTrackStatus(false)
        val data = MetaData(getApplication<Application>())
        data.set("gdpr.consent", true)
        data.set("privacy.consent", true)
        data.commit()
        IronSource.setConsent(true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        // If a put throws JSONException, updateGDPRConsent still receives whatever the object
        // already holds.
        val consentObject = JSONObject()
        try {
            consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
            consentObject.put("gdpr", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        InMobiConsent.updateGDPRConsent(consentObject)
        BigoAdSdk.setUserConsent(getApplication<Application>(), ConsentOptions.GDPR, true)
        BigoAdSdk.setUserConsent(getApplication<Application>(), ConsentOptions.CCPA, true)
        admobInitCacheAd()
    }

    /**
     * A LiveData that has never received a value counts as not pro.
     */
    fun isPro(): Boolean = isUserPro.value ?: false

    fun loadCountryCode() {
        viewModelScope.launch(Dispatchers.IO, block = { loadCountryCode(this@ApplicationViewModel) })
    }

    /**
     * The first call triggers the lazy delegate, and later calls reuse the same AtomicBoolean.
     */
    fun openAppAdIsInt(): Boolean = openAppAdIsInt.get()

    /**
     * Disabling mediation adapter initialization only works if this runs before
     * MobileAds.initialize in initAdMob.
     */
    fun preInitAdMob() {
        AppLog.ad("preInitAdMob")
        MobileAds.disableMediationAdapterInitialization(getApplication<Application>())
    }

    fun removeCollectionChannel(info: RokuAppInfo) {
        viewModelScope.launch { CollectRepositoryByIdTask(this@ApplicationViewModel, info) }
    }

    suspend fun saveLocalData(key: String, value: String) {
        localRepository.save(key, value)
    }

    fun setNewUserOpen(isNewUserOpen: Boolean) {
        this.isNewUserOpen = isNewUserOpen
    }

    fun setUserPro(isPro: Boolean) {
        _isUserPro.postValue(isPro)
    }

    /**
     * Starts a fresh listener if the socket or thread is missing, the socket is closed or the
     * thread has died. It busy-waits in 10 ms steps on the caller's thread until ServerRunnable
     * reports bound or a bind error, rethrows that error, and swallows interrupts while waiting.
     * registerDisplayChange runs whether or not a restart happened.
     */
    fun startLocalService() {
        AppLog.debug("startLocalService")
        val server: RokuHttpServer = mRokuService
        if (server.serverSocket == null || server.listenerThread == null || server.serverSocket.isClosed
            || !server.listenerThread.isAlive
        ) {
            val service = mRokuService
            // A new unbound socket; SO_REUSEADDR only has effect if set before the bind, which
            // happens inside ServerRunnable.
            service.serverSocket = ServerSocket()
            service.serverSocket.setReuseAddress(true)
            val runnable = ServerRunnable(service)
            service.listenerThread = Thread(runnable)
            // As a daemon, the listener thread does not keep the process alive on its own.
            service.listenerThread.isDaemon = true
            service.listenerThread.name = "NanoHttpd Main Listener"
            service.listenerThread.start()
            // Wait until the listener has bound its socket or failed.
            while (!runnable.bound && runnable.bindException == null) {
                try {
                    Thread.sleep(10L)
                } catch (e: Throwable) {
                }
            }
            val bindException = runnable.bindException
            if (bindException != null) {
                throw bindException
            }
        }
        registerDisplayChange()
    }

    /**
     * Closing the server socket first makes the listener's accept fail so its thread can end.
     * Handlers are closed from a copy of running, so changes to that list during closing do not
     * disturb the loop. join has no timeout and blocks the caller until the thread ends, and any
     * error is logged at SEVERE.
     */
    fun stopLocalService() {
        AppLog.debug("stopLocalService")
        val server: RokuHttpServer = mRokuService
        if (server.serverSocket != null && server.listenerThread != null && !server.serverSocket.isClosed
            && server.listenerThread.isAlive
        ) {
            val service: RokuHttpServer = mRokuService
            try {
                RokuHttpServer.safeClose(service.serverSocket)
                val asyncRunner = service.asyncRunner
                for (handler in ArrayList(asyncRunner.running)) {
                    RokuHttpServer.safeClose(handler.input)
                    RokuHttpServer.safeClose(handler.socket)
                }
                val thread = service.listenerThread
                thread?.join()
            } catch (e: Exception) {
                RokuHttpServer.logger.log(Level.SEVERE, "Could not stop all connections", e)
            }
        }
    }

    /**
     * Runs on viewModelScope's default Main dispatcher; init also calls it once at creation.
     */
    fun updateFavoriteList() {
        viewModelScope.launch { CollectRepositoryTask(this@ApplicationViewModel) }
    }

    /**
     * Despite its name, this loads a rewarded ad, and only when AdManager.isUnderRequestLimit(5,
     * adName) returns true; otherwise the request is skipped silently.
     */
    internal fun loadStartPageNativeAd(adName: String) {
        if (AdManager.isUnderRequestLimit(5, adName)) {
            AdManager.loadRewardedAd(getApplication<Application>(), adName, this, TypedCallbackAdapter(this, adName, 0))
        }
    }
}
