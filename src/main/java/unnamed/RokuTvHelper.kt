/*
 * Collects helpers around a TV device's XML control interface and the app around it. Static
 * parsers use Jsoup to turn XML text into device, app-list and player-state models. A single
 * OkHttp client, built lazily and kept in HttpClientHolder, backs the three GET methods. Other
 * static helpers launch activities with a store fallback, wrap click listeners, delay or throttle
 * work, check purchases and format log lines. Instance methods lazily create three shared
 * singletons under one class-wide lock.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View

import com.android.billingclient.api.Purchase

import app.discovery4.AppLog
import app.discovery4.DebouncedClickListener
import app.discovery4.MediaUtils

import app.ads.ConsentManager
import app.callback.RemoteConfigHolder
import app.remote.DeviceManager
import app.roku.ErrorInfo
import app.roku.PlayerStateInfo
import app.roku.RokuAppInfo
import app.roku.RokuDeviceInfo
import app.roku.VideoFormat
import cast.CastInfo

import best.analytics.remote.roku_tv.AppSupplier





import server.RokuHttpService

import okhttp3.Callback
import okhttp3.CookieJar
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.jsoup.Jsoup

import http.HttpClientHolder





import pool.IdleConnectionPool



import java.io.PrintWriter
import java.io.StringWriter
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * mode is only stored here; the no-argument constructor sets it to 19.
 */
class RokuTvHelper(var mode: Int) {
    constructor() : this(19)

    /**
     * Keeps i only if it is one of the listed values and ignores i1. For example, (12, 0) gives
     * mode 12, while (7, 0) or (19, 0) give mode 0.
     */
    constructor(i: Int, i1: Int) : this(
        when (i) {
            2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 14, 16, 17, 18 -> i
            else -> 0
        }
    )


    companion object  {

        // Looks up each field by tag name with selectFirst. A missing tag becomes an empty string,
        // and a missing is-tv becomes false. Any exception is printed and turns into null, so
        // callers must handle null.
        @JvmStatic
        fun parseDeviceInfo(json: String): RokuDeviceInfo? {
            return try {
                val root = Jsoup.parse(json)
                val modelName = root.selectFirst("model-name")?.text() ?: ""
                val modelNumber = root.selectFirst("model-number")?.text() ?: ""
                val softwareVersion = root.selectFirst("ui-software-version")?.text() ?: ""
                val wifiMac = root.selectFirst("wifi-mac")?.text() ?: ""
                val deviceId = root.selectFirst("device-id")?.text() ?: ""
                val serialNumber = root.selectFirst("serial-number")?.text() ?: ""
                val udn = root.selectFirst("udn")?.text() ?: ""
                // toBoolean is true only for "true" in any letter case, so "1" or "yes" count as
                // false.
                val isTv = (root.selectFirst("is-tv")?.text() ?: "false").toBoolean()
                val powerMode = root.selectFirst("power-mode")?.text() ?: ""
                // The arguments are positional, and wifiMac is passed after serialNumber rather
                // than in the order the fields were read. Keep this order matched to the
                // RokuDeviceInfo constructor.
                RokuDeviceInfo(
                    modelName,
                    modelNumber,
                    softwareVersion,
                    deviceId,
                    serialNumber,
                    wifiMac,
                    udn,
                    isTv,
                    powerMode
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

        // Keeps only app elements whose type is "appl", in document order, and stamps each one
        // with the given host. Both no matches and a parse failure give an empty list, never null.
        @JvmStatic
        fun parseAppList(
            body: String,
            host: String
        ): ArrayList<RokuAppInfo> {
            return try {
                val root = Jsoup.parse(body)
                val results = root.select("app")
                val apps = ArrayList<RokuAppInfo>()
                if (results.size > 0) {
                    for (node in results) {
                        val id = node?.attr("id") ?: ""
                        val type = node?.attr("type") ?: ""
                        val version_ = node?.attr("version") ?: ""
                        val name_ = node?.text() ?: ""
                        if (type == "appl") { // Only applications
                            apps.add(
                                RokuAppInfo(
                                    id,
                                    name_,
                                    type,
                                    version_,
                                    host
                                )
                            )
                        }
                    }
                }
                apps
            } catch (ex: Exception) {
                ex.printStackTrace()
                ArrayList()
            }
        }

        // Reads the player element's state, error flag, plugin, format and timing. A failure
        // returns PlayerStateInfo(true) instead of null, unlike parseDeviceInfo.
        @JvmStatic
        fun parsePlayerInfo(json: String): PlayerStateInfo? {
            return try {
                val root = Jsoup.parse(json)
                val player = root.selectFirst("player")
                val state = player?.attr("state") ?: ""
                val hasError = (player?.attr("error") ?: "").toBoolean()
                var error: ErrorInfo? = null
                // Error details are read only when the error attribute parses as true; otherwise
                // error stays null.
                if (hasError) {
                    val errNode = player?.selectFirst("error")
                    error = ErrorInfo(
                        errNode?.attr("category") ?: "",
                        errNode?.attr("cat_code") ?: "",
                        errNode?.attr("verbose") ?: "",
                        player?.selectFirst("media_error")?.text() ?: "",
                        player?.selectFirst("status_message")?.text() ?: ""
                    )
                }
                // plugin id/name
                val pluginNode = player?.selectFirst("plugin")
                val id = pluginNode?.attr("id") ?: ""
                val name = pluginNode?.attr("name") ?: ""

                // format
                val formatNode = player?.selectFirst("format")
                val format = VideoFormat()
                format.audio = formatNode?.attr("audio") ?: ""
                format.video = formatNode?.attr("video") ?: ""
                format.videoRes = formatNode?.attr("video_res") ?: ""
                format.container = formatNode?.attr("container") ?: ""
                // position / duration, given as "<millis> ms"
                val posNode = player?.selectFirst("position")
                // A missing position element is what marks the stream as live, while its duration
                // still falls back to 0.
                val isLive = posNode == null
                val posText = posNode?.text()
                val posEnd = posText?.indexOf(" ms") ?: -1
                // For example, "12345 ms" has " ms" at index 5, so the value becomes 12345. Text
                // that starts with " ms" or lacks it gives 0. A non-numeric prefix throws, which
                // sends the whole parse to the fallback result.
                val pos = if (posText != null && posEnd > 0) posText.substring(0, posEnd).toLong() else 0L
                val durText = player?.selectFirst("duration")?.text()
                val durEnd = durText?.indexOf(" ms") ?: -1
                val dur = if (durText != null && durEnd > 0) durText.substring(0, durEnd).toLong() else 0L
                PlayerStateInfo(
                    id, name, state, hasError,
                    format, pos, dur, error, isLive
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                PlayerStateInfo(true)
            }
        }

        // Markers are tried in the order PHOTO, AUDIO, VIDEO, and the key is everything after the
        // first occurrence of the first marker found. For example, "/m/VIDEO/a.mp4" looks up
        // "a.mp4". A null path returns null without a lookup.
        @JvmStatic
        fun getMediaItemByPath(path: String?): CastInfo? {
            if (path == null) return null
            var key = ""
            when {
                path.contains("/PHOTO/") -> {
                    key = path.substring(path.indexOf("/PHOTO/") + "/PHOTO/".length)
                }

                path.contains("/AUDIO/") -> {
                    key = path.substring(path.indexOf("/AUDIO/") + "/AUDIO/".length)
                }

                path.contains("/VIDEO/") -> {
                    key = path.substring(path.indexOf("/VIDEO/") + "/VIDEO/".length)
                }
            }

            return RokuHttpService.mediaItems[key]
        }


        // Builds the client once and reuses it through HttpClientHolder.client. It uses no
        // cookies, no proxy and 15-second call, connect, read and write timeouts. The check and
        // the assignment are not under a lock.
        @JvmStatic
        fun getHttpClient(): OkHttpClient? {
            if (HttpClientHolder.client == null) {
                val builder = OkHttpClient.Builder()
                builder.cookieJar(CookieJar.NO_COOKIES)
                builder.connectionPool(IdleConnectionPool(32, TimeUnit.MINUTES))
                builder.callTimeout(15, TimeUnit.SECONDS)
                builder.connectTimeout(15, TimeUnit.SECONDS)
                builder.readTimeout(15, TimeUnit.SECONDS)
                builder.writeTimeout(15, TimeUnit.SECONDS)
                builder.proxy(Proxy.NO_PROXY)
                HttpClientHolder.client = builder.build()
            }
            return HttpClientHolder.client
        }

        // Runs asynchronously, and OkHttp calls the callback on its own thread. The tag is
        // attached to the request so the call can be identified later. If no client is available,
        // nothing is sent and the callback never runs.
        @JvmStatic
        fun enqueueGetRequest(
            url: String, headers: Headers,
            tag: String?, callback: Callback
        ) {
            val requestBuilder = Request.Builder()
                .url(url)
                .headers(headers)
                .tag(tag)
            val request = requestBuilder.build()
            getHttpClient()?.newCall(request)?.enqueue(callback)
        }

        // Blocks the calling thread, so it must not run on Android's main thread. I/O exceptions
        // propagate to the caller, and the caller must close the response.
        @JvmStatic
        fun executeGet(url: String): Response? {
            val requestBuilder = Request.Builder()
                .url(url)
            val request = requestBuilder.build()
            val client = getHttpClient()
            return client?.newCall(request)?.execute()
        }

        @JvmStatic
        fun executeGetWithHeaders(
            url: String,
            headers: Headers
        ): Response? {
            val requestBuilder = Request.Builder()
                .url(url)
                .headers(headers)
            val request = requestBuilder.build()
            // Unlike executeGet, any failure is printed and returned as null.
            return try {
                val client = getHttpClient()
                val response: Response? = client?.newCall(request)?.execute()
                response
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Starts the given activity; if it is not installed, opens its store page instead.
         */
        @JvmStatic
        fun launchApp(
            context: Context,
            packageName: String,
            className: String,
            onFailure: AppSupplier
        ) {
            // NEW_TASK lets this start from a non-Activity context. Only ActivityNotFoundException
            // triggers the fallback; other exceptions propagate.
            try {
                val intent = Intent()
                intent.setClassName(packageName, className)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    // The store intent is pinned to one package, so if that package cannot handle
                    // it, startActivity throws and onFailure runs instead.
                    intent.setPackage("com.android.vending")
                    context.startActivity(intent)
                } catch (e2: Exception) {
                    onFailure.invoke()
                }
            }
        }

        @JvmStatic
        fun setNavigationClickListener(
            view: View,
            listener: View.OnClickListener?
        ) {
            // A null listener still installs a handler that does nothing when the view is clicked.
            view.setOnClickListener { v -> listener?.onClick(v) }
        }

        @JvmStatic
        fun setSafeClickListener(
            listener: View.OnClickListener, view: View
        ) {
            // The listener comes first here, the reverse of setNavigationClickListener's parameter
            // order.
            view.setOnClickListener(DebouncedClickListener(listener))
        }

        /** Runs [action] on the main thread after [delayMillis]. */
        @JvmStatic
        fun runDelayed(delayMillis: Long, action: () -> Unit) {
            // A new Handler is created on each call and no reference is kept, so the posted action
            // cannot be cancelled through this helper.
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action, delayMillis)
        }

        // Uses a timestamp shared by all callers, MediaUtils.lastScanTime, so unrelated actions
        // throttle one another. For example, with a delay of 1000 and a last run at 5000, a call
        // at 6000 is skipped, while a call at 6001 runs and records 6001. The action runs
        // synchronously on the caller's thread.
        @JvmStatic
        fun runThrottled(
            millisDelayTime: Long,
            action: () -> Unit
        ) {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - MediaUtils.lastScanTime > millisDelayTime) {
                MediaUtils.lastScanTime = currentTime
                action()
            }
        }

        // Returns true at the first acknowledged purchase, whatever its purchaseState. An empty
        // list or an exception gives false. The closing log line is written only when no purchase
        // is acknowledged.
        @JvmStatic
        fun hasAcknowledgedPurchase(purchases: List<Purchase>): Boolean {
            try {
                AppLog.logPurchase("checkPurchase Start--------------------")
                for (purchase in purchases) {
                    AppLog.logPurchase("purchaseState = " + purchase.purchaseState)
                    AppLog.logPurchase("purchaseTime = " + purchase.getPurchaseTime())
                    AppLog.logPurchase("packageName = " + purchase.packageName)
                    AppLog.logPurchase("products = " + purchase.products)
                    AppLog.logPurchase("isAcknowledged = " + purchase.isAcknowledged)
                    AppLog.logPurchase("isAutoRenewing = " + purchase.isAutoRenewing)
                    if (purchase.isAcknowledged) {
                        return true
                    }
                }
                AppLog.logPurchase("checkPurchase End--------------------")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return false
        }

        // Without a throwable this gives, for example, "Net - fail". With one, a newline and the
        // stack trace follow. The flush pushes the PrintWriter's buffered trace into the
        // StringWriter before it is read.
        @JvmStatic
        fun formatLogMessage(tag: String, message: String, throwable: Throwable?): String {
            if (throwable != null) {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                sw.write(tag)
                sw.write(" - ")
                sw.write(message)
                sw.write("\n")
                throwable.printStackTrace(pw)
                pw.flush()
                return sw.toString()
            }
            return tag + " - " + message
        }
    }

    /**
     * Uses double-checked creation. The fast path reads without locking, then the value is checked
     * again inside the lock so only one instance is stored. All three getters share the
     * RokuTvHelper class lock, and none of them uses mode.
     */
    fun getCacheInstance(): RemoteConfigHolder {
        val current = RemoteConfigHolder.instance
        if (current != null) return current
        return synchronized(RokuTvHelper::class.java) {
            RemoteConfigHolder.instance ?: RemoteConfigHolder().also { RemoteConfigHolder.instance = it }
        }
    }

    fun getStoreInstance(): DeviceManager {
        val current = DeviceManager.instance
        if (current != null) return current
        return synchronized(RokuTvHelper::class.java) {
            DeviceManager.instance ?: DeviceManager().also { DeviceManager.instance = it }
        }
    }

    /**
     * The context is used only when the first instance is created; later calls ignore it.
     */
    fun getConfigInstance(context: Context): ConsentManager {
        val current = ConsentManager.instance
        if (current != null) return current
        return synchronized(RokuTvHelper::class.java) {
            ConsentManager.instance ?: ConsentManager(context).also { ConsentManager.instance = it }
        }
    }


}
