/*
 * Packs up to four untyped values and a case number into a Runnable, so that work from several ad
 * SDKs can be queued and run later. Each branch of run casts the four fields back to the types it
 * expects, so a caller must store each value in the slot that branch reads, or run fails with
 * ClassCastException. The secondary constructors fix the case number (8, 6 or 1) and route their
 * parameters into those slots. Case 0 loads an ad unit, case 1 starts the SDK and case 3 schedules
 * a transport event; the other cases pass the cast values on to static helpers.
 */
package ads.session

import a5.SqliteEventStore
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.transition.a_2
import com.chartboost.sdk.ads.Banner
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.A4
import com.inmobi.media.Q5
import com.inmobi.media.X5
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.io_2
import com.ironsource.jo
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.po
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Logger
import org.json.JSONObject
import r4.ScheduleCallback
import s4.CctBackend
import ads.chartboost.ChartboostAd
import u3.StartCallback
import u4.EventInternal
import u4.TransportContext
import u4.TransportContextImpl
import v3.StartError
import y4.DefaultScheduler

/**
 * Runs one of several deferred SDK tasks, selected by [id], with up to four captured values.
 */
class SdkTaskRunner constructor(val src: Any?, val target: Any?, val arg: Any?, val msg: Any?, val id: Int) : Runnable {

    /**
     * Takes the case number first, keeps src and target in their slots, and passes arg and msg
     * through by name.
     */
    constructor(id: Int, arg: String?, src: Any?, target: Any?, msg: Any?) : this(src, target, arg, msg, id)

    /**
     * Fixes case 8: the string goes to arg and the listener to msg, which matches the casts in
     * that branch.
     */
    constructor(src: IronSourceNativeAdAdapter?, target: JSONObject?, msg: NativeAdSmashListener?, arg: String?) :
        this(src, target, arg, msg, 8)

    /**
     * Fixes case 6, whose branch passes arg to the helper ahead of src.
     */
    constructor(arg: String?, src: com.inmobi.media.m7_2?, target: JSONObject?, msg: String?) :
        this(src, target, arg, msg, 6)

    /**
     * Fixes case 1: the start callback is stored in target, the app id in arg and the signature in
     * msg.
     */
    constructor(src: SdkApi?, arg: String?, msg: String?, target: StartCallback?) :
        this(src, target, arg, msg, 1)

    override fun run() {
        when (id) {
            0 -> {
                val ad = src as ChartboostAd
                val api = target as AdApi
                val location = arg as String
                // The bid response may be null, and it is passed to the loader unchanged.
                val bidResponse = msg as String?
                val loader = api.adUnitLoader
                // A banner also passes itself as the ViewGroup along with its width and height;
                // any other ad passes null for that argument.
                if (ad is Banner) {
                    loader.load(location, api, bidResponse, BannerParams(ad as ViewGroup, ad.bannerWidth, ad.bannerHeight))
                } else {
                    loader.load(location, api, bidResponse, null)
                }
            }
            1 -> {
                val api = src as SdkApi
                val appId = arg as String
                val appSignature = msg as String
                val onStarted = target as StartCallback
                // Identity setup is best effort: any exception here, including one from the pause,
                // is only logged and start-up goes on.
                try {
                    Thread.sleep(100L)
                    val identityManager = api.identityManager
                    // Tracking is set up only when no tracking info exists yet, and identity is
                    // refreshed only when the stored reference holds no value.
                    if (identityManager.trackingInfo == null) {
                        identityManager.setupTracking()
                    }
                    if (identityManager.identityRef.value.get() == null) {
                        identityManager.refreshIdentity(identityManager.context)
                    }
                } catch (e: Exception) {
                    Log.d("ChartboostApi", "startIdentity error $e")
                }
                // Runs whether or not identity setup threw.
                ContextHolder.instance.attach(api.context)
                val initializer = api.initializer
                // Locking the initializer makes concurrent start calls add their callbacks and
                // check isStarted one at a time, so only the first call gets past that check.
                synchronized(initializer) {
                    try {
                        // wrap the current default handler so uncaught exceptions pass through the SDK first
                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultUncaughtExceptionHandler))
                        // The callback is stored before the started check, so a call that arrives
                        // after start has begun still has its callback kept.
                        initializer.startCallbacks.add(AtomicReference(onStarted))
                        if (!initializer.isStarted) {
                            // A session count above 1 clears the first-session flag; at 0 or 1 the
                            // flag is left as it is.
                            if (initializer.sessionTracker.sessionCount > 1) {
                                initializer.isFirstSession = false
                            }
                            initializer.isStarted = true
                            initializer.prepare()
                            // An initializer that is already initialized finishes at once with a
                            // null error; otherwise start runs with the app id and signature.
                            if (initializer.isInitialized) {
                                initializer.finishStart(null)
                                initializer.isInitialized = true
                                initializer.onStarted()
                            } else {
                                initializer.start(appId, appSignature)
                            }
                            // The COPPA warning is logged only when no coppa value is stored and
                            // initialization has not completed.
                            if (initializer.privacyStore.get("coppa") == null && !initializer.isInitialized) {
                                Log.w(
                                    SdkLog.TAG,
                                    "COPPA is not set. If this app is child directed, please use \u00b4addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)\u00b4 to set the correct value."
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception in this block finishes start with a StartError of code 4
                        // that wraps the exception.
                        initializer.finishStart(StartError(4, e))
                    }
                }
            }
            2 -> ViewOnClickListener.a(src as JSONObject?, arg as String?, target as ViewOnClickListener?, msg as String?)
            3 -> {
                val scheduler = src as DefaultScheduler
                val transportContext = target as TransportContext
                val callback = arg as ScheduleCallback
                val event = msg as EventInternal?
                val logger: Logger = DefaultScheduler.LOGGER
                try {
                    // Looks up the backend by the context's backend name; the cast accepts only a
                    // TransportContextImpl.
                    val backend = scheduler.backendRegistry.get((transportContext as TransportContextImpl).backendName)
                    // With an unknown backend, the callback gets an IllegalArgumentException and
                    // nothing is stored.
                    if (backend == null) {
                        val message = "Transport backend '" + transportContext.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before it is written inside the event
                        // store's critical section, and the callback gets null only after that
                        // call returns.
                        val decorated = (backend as CctBackend).decorate(event)
                        (scheduler.guard as SqliteEventStore).runCriticalSection(a_2(scheduler, transportContext, 1, decorated))
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup, decoration or storage is logged and then
                    // passed to the callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            // From here on, each case casts the fields and forwards them to a static helper, and
            // the argument order differs by case, so the slots must match what that case reads.
            4 -> X5.a(src as X5?, target as Context?, arg as String?, msg as Q5?)
            5 -> com.inmobi.media.fc_2.b(
                src as com.inmobi.media.h_2?, target as AdConfig?, arg as com.inmobi.media.gc_2?, msg as A4?
            )
            // Case 6 passes arg ahead of src, which is why its constructor puts the string in arg.
            6 -> com.inmobi.media.m7_2.a(arg as String?, src as com.inmobi.media.m7_2?, target as JSONObject?, msg as String?)
            7 -> InMobiSdk.a(src as Context?, target as SdkInitializationListener?, arg as String?, msg as JSONObject?)
            8 -> IronSourceNativeAdAdapter.a(
                src as IronSourceNativeAdAdapter?, target as JSONObject?, msg as NativeAdSmashListener?, arg as String?
            )
            9 -> LevelPlayNativeAd.b(
                src as LevelPlayNativeAd?, target as AdapterNativeAdData?, arg as AdapterNativeAdViewBinder?, msg as AdInfo?
            )
            10 -> po.i(src as Context?, target as io_2?, arg as jo?, msg as Context?)
            11 -> com.vungle.ads.internal.l1_2.c(
                src as Context?, arg as String?, target as com.vungle.ads.internal.l1_2?, msg as ya.f_2?
            )
            12 -> com.vungle.ads.internal.load.e_2.a(
                src as File?, target as com.vungle.ads.internal.load.e_2?,
                arg as com.vungle.ads.internal.downloader.n_2?, msg as com.vungle.ads.internal.load.i_2?
            )
            else -> com.vungle.ads.internal.load.n_2.a(
                src as com.vungle.ads.internal.load.l_2?, target as com.vungle.ads.internal.util.x_2?,
                arg as com.vungle.ads.internal.downloader.p_2?, msg as com.vungle.ads.internal.executor.l_2?
            )
        }
    }
}
