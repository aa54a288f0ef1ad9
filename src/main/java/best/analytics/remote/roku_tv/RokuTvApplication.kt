/*
 * Sets up the app once, in its main process only: it observes the cast manager's device and
 * channel-list state, registers activity and process lifecycle tracking, binds the device manager
 * and requests the messaging token. It also holds the app-open ad flags, so that coming to the
 * foreground can show that ad at most once per foreground stay while backgrounding clears the
 * flag. The static instance is set during construction, before onCreate runs.
 */
package best.analytics.remote.roku_tv

import android.app.ActivityManager
import android.app.Application
import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider

import best.ldyt.remote.roku_tv.lifecycle.RokuAppLifecycleObserver

import com.google.firebase.messaging.FirebaseMessaging

import app.remote.DeviceManager
import app.remote.RokuCastManager

import app.discovery4.AppLog

open class RokuTvApplication : Application() , tracking.ActivityHost, w.ButtonCallback {
    var initialized = false
    companion object {
        lateinit var instance: RokuTvApplication
    }
    init {
        // Assigning in init makes instance usable before onCreate; reading it before the
        // application is constructed throws, since it is lateinit.
        instance = this
    }
    override val activityTracker = tracking.ActivityTracker()
    override fun onCreate() {
        super.onCreate()
        // 获取当前进程名
        val pid = android.os.Process.myPid()
        // If the lookup finds no matching process, the name is empty, so it never equals the
        // package name and setup is skipped.
        val processName = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)
            ?.runningAppProcesses
            ?.firstOrNull { it.pid == pid }
            ?.processName
            .orEmpty()
        val packageName = packageName
        // Only the main process, whose name equals the package name, runs setup; other processes
        // of the app skip it.
        if(processName == packageName){
            AppLog.logMessage("start init")
            AppLog.logApplication("loadCountryCode")
            applicationViewModel.loadCountryCode()
            AppLog.logApplication("observe connectDevice")
            // observeForever has no lifecycle owner, so this observer stays for the life of the
            // process; a null device stops the local service and any device starts it.
            RokuCastManager.deviceState.observeForever {
                if (it == null) {
                    applicationViewModel.stopLocalService()
                } else {
                    applicationViewModel.startLocalService()
                }
            }
            AppLog.logApplication("observe rokuChannelList")
            RokuCastManager.channelListState.observeForever {
                // Errors from the channel check are only printed, so a bad list does not crash the
                // observer callback.
                try {
                    applicationViewModel.checkRokuChannelAdd(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AppLog.logApplication("lifecycleCallbacks")
            // onMoveToForeground reads the current activity from activityTracker, so this
            // registration is needed before that hook can show an ad.
            registerActivityLifecycleCallbacks(activityTracker)
            // 监听应用级生命周期
            ProcessLifecycleOwner.get().lifecycle.addObserver(RokuAppLifecycleObserver(this))
            AppLog.logApplication("DeviceSearchRepository bindApp")
            try {
                DeviceManager.getInstance().application = this
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppLog.logApplication("FirebaseMessaging token")
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener())
            AppLog.logApplication("init complete")
        }
    }

    /**
     * Built lazily on first access, which onCreate's loadCountryCode triggers in the main process;
     * viewModel, getAppViewModel and adManager all return this same instance.
     */
    val applicationViewModel by lazy {  ViewModelProvider.AndroidViewModelFactory(this).create(ApplicationViewModel::class.java) }

    val viewModel: ApplicationViewModel get() = applicationViewModel

    fun getAppViewModel(): ApplicationViewModel = applicationViewModel

    /** The view model that answers whether ads may be requested. */
    fun adManager(): ApplicationViewModel = applicationViewModel

    /** Set once the app-open ad was shown in this foreground stay; cleared in the background. */
    var appOpenAdShown = false

    /** True while the app-open ad is on screen. */
    var adShowing = false

    /**
     * Coming back to the foreground puts the app-open ad over the current screen, except over the
     * splash and guide pages and over a screen that already shows a full-screen ad.
     */
    override fun onMoveToForeground() {
        // Nothing is shown when no activity is tracked.
        val activity = activityTracker.activityRef?.get() ?: return
        if (activity is best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity || RemoteApplication.isGuidePageShowing()) return
        if (activity is best.ldyt.remote.roku_tv.base.RemoteActivity && activity.isAdShowedFullScreenContent) return
        if (adShowing || appOpenAdShown || !adManager().canRequestAds("roku_android_startapp")) return
        val showAd = AdCallbackDispatcher(this, activity, 0)
        // adShowing is set true only for a non-null ad, and stays true after the dispatcher call
        // only if appOpenAdShown is set by then.
        app.remote.AdManager.requestAppOpenAd(activity, {}, { ad ->
            adShowing = ad != null
            showAd.invoke(ad)
            if (!appOpenAdShown) adShowing = false
        })
    }

    override fun onMoveToBackground() {
        // Clearing the flag lets the next foreground stay show the app-open ad again.
        appOpenAdShown = false
    }
}
