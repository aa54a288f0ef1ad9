/*
 * Runs the splash flow: consent gathering, loading or showing an app-open ad or open interstitial,
 * and finally navigation onward. onCreate starts a delayed-splash job on IO and then requests
 * consent; with no network it cancels that job and goes home at once. Ad paths that end without a
 * shown ad call adLoadEnd, which moves on to delayGotoHome only once isShowGdpr and loadingGDPR
 * are both false. loadingAd marks an app-open load in flight and is cleared by the load-result
 * handlers. The static companion handlers let outside load callbacks report results back into the
 * activity.
 */
package best.ldyt.remote.roku_tv.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import app.remote.AdManager
import app.remote.AppOpenLoader
import best.analytics.remote.roku_tv.FeatureFlags
import best.analytics.remote.roku_tv.FullScreenAdCallback
import best.analytics.remote.roku_tv.R
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.base.RemoteActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbi
import com.google.android.gms.internal.consent_sdk.zzbj
import com.google.android.gms.internal.consent_sdk.zzbk
import com.google.android.gms.internal.consent_sdk.zzco
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.messaging.FirebaseMessaging
import app.ads.ConsentFormListener
import app.ads.ConsentManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job as AutoLoadAdJob
import kotlinx.coroutines.Dispatchers
import app.splash.delayedSplash
import app.splash.trackFirstOpen
import app.splash.OpenAdLauncher
import app.splash.showAppOpenAd2
import app.splash.SplashDelayCheck
import app.splash.SplashInterstitialListener
import app.splash.StartPageLoader
import app.discovery4.AppLog
import app.discovery4.MediaUtils as NetworkUtils
import java.util.concurrent.atomic.AtomicBoolean

class SplashPageActivity : RemoteActivity() {
    override fun screenName() = "SPLASH"
    override fun screenClass() = "SplashPageActivity"

    /**
     * Set by startGotoHomeJob and cancelled by jobCancel, both on destroy and on the offline path.
     */
    @JvmField var gotoHomeJob: AutoLoadAdJob? = null

    @JvmField var openIntAdView: InterstitialAd? = null

    private lateinit var googleMobileAdsConsentManager: ConsentManager

    @JvmField val isShowGdpr = AtomicBoolean(false)
    /**
     * Starts true, so adLoadEnd returns early until it is cleared.
     */
    @JvmField val loadingGDPR = AtomicBoolean(true)

    @JvmField var showAd = AtomicBoolean(false)
    /**
     * Set when showOpenAd starts and cleared by the load-result handlers; loadOpenAdByCache reads
     * it to avoid a second load.
     */
    @JvmField var loadingAd = AtomicBoolean(false)

    /**
     * Shared end point for ad paths without a shown ad. While a consent form is up or consent is
     * still loading it does nothing, so navigation waits for the consent side to finish.
     */
    fun adLoadEnd() {
        AppLog.logMessage("adLoadEnd isShowGdpr=${isShowGdpr.get()} loadingGDPR=${loadingGDPR.get()}")
        if (isShowGdpr.get()) {
            return
        }
        if (loadingGDPR.get()) {
            return
        }
        delayGotoHome()
    }

    private fun delayGotoHome() {
        val stackTrace = Thread.currentThread().stackTrace

        // 构建调用链字符串
        val callChain = StringBuffer("Method call chain:\n")
        // Starting at index 1 skips the first frame. The log then shows which path reached this
        // method.
        for (i in 1 until stackTrace.size) {
            val element = stackTrace[i]
            callChain.append(
                " - " + element.className + "." +
                        element.methodName + " (Line: " + element.lineNumber + ")"
            )
            callChain.append("\n")
        }
        AppLog.logMessage("delayGotoHome $callChain")
        // Launched on the lifecycle scope's default main dispatcher, so it is cancelled with the
        // activity.
        lifecycleScope.launch { SplashDelayCheck(this@SplashPageActivity).execute() }
    }

    private fun initializeMobileAdsSdk() {
        applicationViewModel.preInitAdMob()
        showOpenAd()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @SuppressLint("Recycle")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The delayed-splash job is started before consent is requested, so it runs alongside the
        // consent and ad work.
        super.onCreate(savedInstanceState)
        setFullscreen()
        setContentView(R.layout.activity_splash)
        setAdShowedFullScreenContent(true)
        startEvent()
        FirebaseMessaging.getInstance().setAutoInitEnabled(true)
        startGotoHomeJob()
        umpConsent()
    }

    override fun onDestroy() {
        super.onDestroy()
        jobCancel()
    }

    private fun jobCancel() {
        val gotoHomeJob = this@SplashPageActivity.gotoHomeJob
        // A local copy is read so the null check and the isActive check see the same job; a
        // finished or cancelled job is left alone.
        if (gotoHomeJob != null && gotoHomeJob.isActive) {
            AppLog.logMessage("jobCancel")
            this@SplashPageActivity.gotoHomeJob?.cancel(null)
        }
    }

    fun gotoHome() {
        // After the first call sets hasGotoHome, later calls return at once, so repeated ad and
        // timeout paths do not launch StartPageLoader again.
        if (hasGotoHome.get()) {
            return
        }
        hasGotoHome.set(true)
        val stackTrace = Thread.currentThread().stackTrace

        // 构建调用链字符串
        val callChain = StringBuffer("Method call chain:\n")
        for (i in 1 until stackTrace.size) {
            val element = stackTrace[i]
            callChain.append(
                " - " + element.className + "." +
                        element.methodName + " (Line: " + element.lineNumber + ")"
            )
            callChain.append("\n")
        }
        AppLog.logMessage("gotoHome $callChain")
        lifecycleScope.launch { StartPageLoader(this@SplashPageActivity).execute() }
    }

    /**
     * Set by gotoHome and never cleared.
     */
    private val hasGotoHome = AtomicBoolean(false)

    private fun setNavigationStatusColor() {
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores the bar colours set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun setFullscreen() {
        supportActionBar?.hide()
        setNavigationStatusColor()
    }

    private fun startEvent() {
        lifecycleScope.launch { trackFirstOpen(this@SplashPageActivity) }
    }

    private fun startGotoHomeJob() {
        // Runs on Dispatchers.IO but is still owned by lifecycleScope.
        gotoHomeJob = lifecycleScope.launch(
            Dispatchers.IO,
            block = { delayedSplash(this@SplashPageActivity) }
        )
    }

    private fun umpConsent() {
        // Offline there is no consent request and no ad: the timeout job is cancelled and
        // navigation happens right away.
        if (!NetworkUtils.isNetworkConnected(this)) {
            jobCancel()
            gotoHome()
            return
        }
        loadingGDPR.set(true)
        // showOpenAd is called with its default, which checks canRequestAdsIgnoreUmp, so the ad
        // load can start before the consent update returns.
        initializeMobileAdsSdk()
        val consentManager = ConsentManager.getConfigInstance(applicationContext)
        googleMobileAdsConsentManager = consentManager
        val listener = SplashInterstitialListener(this@SplashPageActivity)
        // Both the success and the error callback report to the same SplashInterstitialListener,
        // so either outcome continues the flow.
        consentManager.consentInformation.requestConsentInfoUpdate(
            this,
            ConsentRequestParameters.Builder().build(),
            {
                consentManager.onConsentInfoUpdated(listener)
            },
            { requestConsentError ->
                listener.consentGatheringComplete(requestConsentError)
            }
        )
    }

    fun gotoIntroductoryPage() {
        startActivity(Intent(this, IntroductoryPageActivity::class.java))
        finish()
    }

    /**
     * If consent information already allows ad requests, the form step is treated as dismissed
     * with a null error. Otherwise the consent SDK loader is asked to load a form, and both
     * callback objects get the same consentFormListener.
     */
    fun getGDPRDialog() {
        val consentFormListener = ConsentFormListener(SplashInterstitialListener(this))
        val consentInfo = zza.zza(this).zzb()
        if (consentInfo.canRequestAds()) {
            consentFormListener.onConsentFormDismissed(null)
            return
        }
        val formLoader: zzbk = zza.zza(this).zzc()
        zzco.zza()
        formLoader.zzb(
            zzbi(this, consentFormListener),
            zzbj(consentFormListener)
        )
    }

    /**
     * abRemoteShowOpenApp picks the check: true (the default, used in umpConsent) uses
     * canRequestAdsIgnoreUmp, false uses canRequestAds. If requests are not allowed, adLoadEnd is
     * called. Otherwise the open slot is served either as an interstitial or as an app-open ad.
     */
    private fun showOpenAd(abRemoteShowOpenApp: Boolean = true) {
        loadingAd.set(true)
        if (abRemoteShowOpenApp) {
            if(!applicationViewModel.canRequestAdsIgnoreUmp("roku_android_startapp")){
                adLoadEnd()
                return
            }
        } else {
            if(!applicationViewModel.canRequestAds("roku_android_startapp")){
                adLoadEnd()
                return
            }
        }
        if (applicationViewModel.openAppAdIsInt()) {
            loadOpenInt()
        } else {
            RokuAnalytics.logAdStageEvents(2, "roku_android_startapp")
            val context = applicationContext
            val onLoadFailed = {
                onAdLoadedFailed()
            }
            val onLoaded = { mOpenAd: AppOpenAd? ->
                loadingAd.set(false)
                if (null == mOpenAd) {
                    adLoadEnd()
                } else {
                    onAdLoadedSuccess(mOpenAd)
                }
            }
            // Use the cached ad if there is one; a load already in progress counts as a failure here
            if (AdManager.isAppOpenAdAvailable()) {
                onLoaded(AdManager.appOpenAd)
            } else if (AdManager.appOpenLoading) {
                onLoadFailed()
            } else {
                RokuAnalytics.logAdStageEvents(0, "roku_android_startapp")
                // FeatureFlags.debugFlag picks which of the two ad unit ids is requested.
                val adUnitId = if (FeatureFlags.debugFlag) "ca-app-pub-3940256099942544/9257395921"
                else "ca-app-pub-0000000000000000/0000000000"
                val loadCallback = AppOpenLoader(context, best.analytics.remote.roku_tv.CastFragmentAction(this, 2), app.splash.SplashAdHandler(this, 0))
                val request = AdRequest.Builder().build()
                AppOpenAd.load(context, adUnitId, request, loadCallback)
            }
        }
    }

    /**
     * Checks run in this order: ad permission, consent form on screen, load in flight.
     * complete=false means the caller should not wait. With loadingAd true, complete=false calls
     * adLoadEnd, while complete=true returns silently and leaves the running load to finish. With
     * no cached app-open ad, a background AdManager.loadAppOpenAd is always started, and adLoadEnd
     * is also called first when complete is false.
     */
    fun loadOpenAdByCache(complete: Boolean = true) {
        if(!applicationViewModel.canRequestAds("roku_android_startapp")){
            adLoadEnd()
            return
        }
        if (isShowGdpr.get()) {
            return
        }
        if (loadingAd.get()) {
            if (!complete) {
                adLoadEnd()
            }
            return
        }
        if (applicationViewModel.openAppAdIsInt()) {
            lifecycleScope.launch(
                block = { OpenAdLauncher(this@SplashPageActivity, showOpenAd = complete).execute() }
            )
        } else {
            if (AdManager.isAppOpenAdAvailable()) {
                onAdLoadedSuccess(AdManager.appOpenAd)
            } else {
                if (!complete) {
                    adLoadEnd()
                }

                AdManager.loadAppOpenAd(context = this)

            }
        }
    }

    fun loadOpenInt(ignoreUmpResult: Boolean = false) {

        // ignoreUmpResult only suppresses this analytics event; the interstitial is requested
        // either way.
        if (!ignoreUmpResult) {
            RokuAnalytics.logAdStageEvents(2, "roku_int_open_app")
        }
        AdManager.showInterstitialAd(
            applicationContext,
            "roku_int_open_app",
            SplashInterstitialListener(this@SplashPageActivity)
        )
    }

    companion object {
        const val REQUEST_PERMISSION_CODE = 1111

        /** Load result of the app-open ad started in showOpenAd. */
        @JvmStatic
        fun handleAppOpenAd(activity: SplashPageActivity, mOpenAd: AppOpenAd?): Any {
            // Mirrors the onLoaded lambda in showOpenAd: clear loadingAd, then a null ad ends the
            // ad path and a loaded one is shown.
            activity.loadingAd.set(false)
            if (null == mOpenAd) {
                activity.adLoadEnd()
            } else {
                activity.onAdLoadedSuccess(mOpenAd)
            }
            return Unit
        }

        /** An app-open ad that was already cached. */
        @JvmStatic
        fun handleOtherAppOpenAd(activity: SplashPageActivity, mOpenAd: AppOpenAd?): Any {
            // Unlike handleAppOpenAd, this leaves loadingAd untouched.
            activity.onAdLoadedSuccess(mOpenAd)
            return Unit
        }
    }

    private fun onAdLoadedSuccess(mOpenAd: AppOpenAd?) {
        // When the activity is not visible the ad is neither shown nor reported through adLoadEnd,
        // so moving on depends on the other paths such as gotoHomeJob.
        if (!isActivityVisible()) {
            return
        }
        val adName = "roku_android_startapp"
        mOpenAd?.setOnPaidEventListener { adValue ->
            AppLog.logAdmob("onPaidEvent adName=$adName")

            // Paid events are reported under the fixed startapp name.
            AdManager.reportPaidEvent(adName, adValue, applicationViewModel, false)

        }
        mOpenAd?.fullScreenContentCallback =
            FullScreenAdCallback(this@SplashPageActivity, 1)
        // The ad's listener and callback are attached before showAppOpenAd2 is launched, so paid
        // and full-screen events from the show are caught.
        lifecycleScope.launch { showAppOpenAd2(this@SplashPageActivity, mOpenAd) }
    }

    /**
     * Public entry point for outside callbacks; it has the same effect as a failed load.
     */
    fun onOpenAdFailed() = onAdLoadedFailed()

    /** End of the splash timeout: with no ad or consent form on screen, the cached open ad follows. */
    fun splashGotoHome() {
        // Drives SplashGotoHomeCoroutine by calling invokeSuspend on the calling thread with a
        // null completion.
        app.splash.SplashGotoHomeCoroutine(this, null).invokeSuspend(Unit)
    }

    fun showAppOpenAd(appOpenAd: AppOpenAd?) {
        // Same pattern for ShowAppOpenAdCoroutine with the given ad, which may be null.
        app.splash.ShowAppOpenAdCoroutine(this, appOpenAd, null).invokeSuspend(Unit)
    }

    private fun onAdLoadedFailed() {
        // loadingAd is cleared before adLoadEnd so a later loadOpenAdByCache is not blocked by a
        // load that has already failed.
        loadingAd.set(false)
        adLoadEnd()
    }
}
