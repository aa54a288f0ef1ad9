/*
 * Implements many unrelated listener and callback interfaces in one class, and every override
 * casts b_3 to the type it expects and hands the call to that object or to a static helper. The
 * integer a selects the case: overrides with several behaviours switch on it, so an instance only
 * suits the interfaces whose branch matches the value it was built with. Each cast is unchecked,
 * so a b_3 of the wrong type for the chosen a throws ClassCastException when the callback fires
 * rather than at construction. No state is kept between calls beyond these two fields.
 */
package androidx.constraintlayout.core.state

import a5.g_2
import a5.h_2
import a5.j_2
import a5.l_2

import a9.f_2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.os.CancellationSignal
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController

import b8.e_2

import best.analytics.remote.roku_tv.RokuTvApplication
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.ui.dialog.RokuCastGuideDialog

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.brinerix.sdk.ads.BeesBannerAd
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.i_2
import com.google.firebase.encoders.EncodingException
import com.google.firebase.installations.InstallationTokenResult
import com.ironsource.a0_2
import com.ironsource.a6_2
import com.ironsource.bk
import com.ironsource.bp
import com.ironsource.hg
import com.ironsource.i5_2
import com.ironsource.mediationsdk.p_2
import com.ironsource.mn
import com.ironsource.x_2
import com.ironsource.y5_2
import com.ironsource.y_2
import com.unity3d.ads.IUnityAdsTokenListener

import e5.d2_2
import e5.j1_2

import j5.n_2

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashMap
import java.util.HashSet
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import k5.c_2
import k5.r_2

import kotlin.jvm.internal.Ref.ObjectRef as c0_2

import kotlin.Function3 as q_2

import org.json.JSONObject
import org.wgt.ads.core.internal.wgi
import org.wgt.ads.core.internal.wgo
import org.wgt.ads.core.internal.wtf
import org.wgt.ads.core.internal.wtg
import org.wgt.ads.core.internal.wth
import org.wgt.ads.core.internal.wtx
import org.wgt.ads.core.internal.wty
import org.wgt.ads.core.manager.banner.BannerAdsManager

import u4.s_2

import com.google.android.exoplayer2.util.Util as g0_2
import v6.k_2

import w6.v_2

/**
 * Shared callback implementation: [a] selects which behaviour is used and
 * [b_3] is the object the callback forwards to.
 */
class a_2(
    @JvmField val b_3: Any,
    @JvmField val a: Int
) :
    Interpolator,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    CancellationSignal.OnCancelListener,
    i_2,
    e_2,
    ProductDetailsResponseListener,
    OnPaidEventListener,
    f_2,
    OnApplyWindowInsetsListener,
    BannerAdsManager.BannerDisplayCallback,
    IUnityAdsTokenListener,
    b5.b,
    j_2,
    k_2,
    v6.e_2,
    c_2,
    a0_2,
    p_2.c_2,
    a6_2,
    OnCompleteListener<Any?>,
    wgi.wwa,
    wth.wwc,
    OnUserEarnedRewardListener,
    wty.wwa {

    /**
     * Picks the static helper by a: 0, 2 and 4 go to bk, hg and mn, and every other value,
     * including 1 and 3, falls to y5_2, so b_3 must be an instance of the class for that branch.
     */
    override fun a(t: y_2?): x_2 {
       return when (a) {
            0 -> {
                bk.i(b_3 as bk, t)
            }

            2 -> {
                hg.i(b_3 as hg, t)
            }

            4 -> {
                mn.i(b_3 as mn, t)
            }

            else -> {
                y5_2.i(b_3 as y5_2, t)
            }
        }
    }

    /**
     * Runs one of four bodies chosen by a; every value other than 14, 15 and 16 takes the last
     * branch, which needs b_3 to be a z4.j_2.
     */
    override fun execute(): Any? {
        when (a) {
            14 -> {
                // The store is reached through the wrapper's i field, and the work is passed to
                // store.c rather than run here; the branch returns null because it yields no
                // value.
                val store = (b_3 as z4.i_2).i as l_2
                store.c(h_2(store, 0))
                return null

            }

            15 -> {
                val target = (b_3 as a5.c_2) as l_2
                val builder = u0.c_2(3)
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = target.a()
                // The query and the row callback run inside one transaction, so the map filled
                // while reading and the returned result come from one consistent read. The finally
                // block ends the transaction even when l_2.k throws, and it is marked successful
                // only after the read has finished.
                database.beginTransaction()
                val result: x4.a_2
                try {
                    // l_2.k gets the cursor together with a callback built from target, the still
                    // empty map and the builder, and its return value is cast to x4.a_2.
                    result = l_2.k(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        androidx.transition.a_2(target, map, 5, builder)
                    ) as x4.a_2
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return result
            }

            16 -> {
                val target = (b_3 as a5.d) as l_2
                // The cutoff is the current reading of target.b minus target.d.d; for example, a
                // reading of 10000 with d.d of 3000 passes 7000 to g_2. The result of target.c is
                // cast to Int, so the work it runs must return an Int.
                val time = (target.b as c5.c_2).a() - target.d.d
                return target.c(g_2(target, time, 1)) as Int
            }

            else -> {
                val target = b_3 as z4.j_2
                val store = target.b as l_2
                // Each item returned by store.c is passed in turn to target.c's a method with the
                // fixed arguments 1 and false.
                for (context in store.c(com.facebook.appevents.c_2(16)) as Iterable<s_2>) {
                    (target.c as z4.c_2).a(context, 1, false)
                }
                return null
            }
        }
    }



    override fun onProductDetailsResponse(
        p0: BillingResult,
        p1: MutableList<ProductDetails>
    ) {
        // b_3 is a three-argument function that receives a success flag, the product list and a
        // message.
        val target0 = b_3 as q_2<Boolean, List<ProductDetails>, String, Any?>
        // Response code 0 is the billing library's OK code, and only then is the flag true with an
        // empty message. On any other code the list is still passed on and the message is the
        // BillingResult's toString.
        if(p0.responseCode == 0){
            target0.invoke(true,p1,"")
        }
        else{
            target0.invoke(false,p1,p0.toString())
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(b_3 as View, inputContentInfo, flags, opts)
    }

    /**
     * The dialog's d gets the dialog, the view and the insets, and the insets it returns are the
     * ones applied.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return RokuCastGuideDialog.d(b_3 as RokuCastGuideDialog, v, insets)
    }

    override fun onComplete(p0: Task<Any?>) {
        when(a){
            // For a of 0, b_3 receives the installation token. A failed task delivers null, and a
            // successful task whose result is null also gives null through the safe call, so the
            // receiver must treat null as no token.
            0 -> {
                val target0 = b_3 as Function1<String?, Any?>
                if(p0.isSuccessful){
                    val result = p0.result
                    target0.invoke((result as InstallationTokenResult?)?.token)
                }
                else{
                    target0.invoke(null)
                }
            }
            else -> {
                // For any other a, the task held in b_3 is passed to RemoteActivity.n together
                // with the task that just completed.
                RemoteActivity.n(b_3 as Task<*>, p0)
            }
        }
    }

    /**
     * Logs and reports each paid event under one fixed ad name, passing target.a() along and
     * always false as the last argument.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val target = b_3 as RokuTvApplication
        n0.l_2.a("onPaidEvent adName=" + "roku_android_startapp")
        z.v_2.c("roku_android_startapp", adValue, target.a(), false)
    }

    override fun onCancel() {
        SpecialEffectsController.Operation.a(b_3 as SpecialEffectsController.Operation)
    }

    override fun displayBanner(bannerView: View) {
       return BeesBannerAd.e(b_3 as BeesBannerAd, bannerView)
    }

    override fun onFragmentResult(p0: String, p1: Bundle) {
        return (b_3 as Function2<String, Bundle, Unit>).invoke(p0, p1)
    }

    /**
     * Converts microseconds to an index: multiply by ts.e, divide by one million, then clamp to 0
     * through ts.j - 1. For example, 1500000 with e of 48000 gives 72000, and with j of 50000 the
     * clamp yields 49999.
     */
    override fun b(timeUs: Long): Long {
        val ts = b_3 as r_2
        return g0_2.constrainValue(
            timeUs * ts.e / 1000000L,
            0L,
            ts.j - 1
        )
    }

    override fun getInterpolation(input: Float): Float {
       // The curve comes from Transition.d with the string in b_3, so an instance always produces
       // the curve for that one string.
       return Transition.d(b_3 as String, input)
    }

    override fun accept(t: Any?) {
        // The exception stored in b_3 is handed to whichever n_2 is accepted, through its e
        // method.
        val throwable = b_3 as Exception
        return (t as n_2).e(throwable)
    }

    override fun onConsentInfoUpdateFailure(p0: b8.i_2) {
        val n = b_3 as e0.n_2
        Log.d("AdGoogle", "requestConsentInfoUpdate Error")
        Log.d("AdGoogle", "errorCode = ${p0.a} , errorMessage =${p0.b}")
        // After logging the error's two fields, c(false) is always called on b_3, so the waiting
        // side is answered even on failure.
        n.c(false)
    }

    override fun invoke(p1: Any?) {
        // Cases 21 to 25 and the default each call a different method of the d2_2 argument with
        // the value in b_3; case 23 passes target.a.J instead of target itself.
        when(a){
            21->{
                val target = b_3 as j1_2
                (p1 as d2_2).d(target)
            }
            22->{
                val target = b_3 as h6.c_2
                (p1 as d2_2).D(target)
            }
            23->{
                val target = b_3 as e5.g0_2
                (p1 as d2_2).d(target.a.J)
            }
            24->{
                val target = b_3 as Metadata
                (p1 as d2_2).j(target)
            }
            25->{
                val target = b_3 as e5.p_2
                (p1 as d2_2).f(target)
            }
            else ->{
                val target = b_3 as v_2
                (p1 as d2_2).n(target)
            }
        }
    }

    override fun apply(p0: Any?): Any? {
        // Case 13 performs one HTTP upload and returns an s4.c_2 of status code, optional redirect
        // URL and wait time; every other a reads the argument as a Cursor and groups its rows into
        // b_3.
        when (a) {
            13->{
                val target = b_3 as s4.d
                val event = (p0 as s4.b)
                val requestTag = com.bumptech.glide.c_2.t("CctTransportBackend")
                if (Log.isLoggable(requestTag, 4)) {
                    Log.i(requestTag, String.format("Making request to: %s", event.a))
                }
                val connection = event.a.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 seconds and the read timeout comes from
                // target.g. Redirects are not followed, so 3xx replies reach the code below along
                // with their Location header.
                connection.connectTimeout = 30000
                connection.readTimeout = target.g
                connection.doOutput = true
                connection.setInstanceFollowRedirects(false)
                connection.requestMethod = "POST"
                connection.setRequestProperty(
                    "User-Agent", String.format("datatransport/%s android/", "3.3.0")
                )
                // The request body is gzip-compressed JSON, and the server is told it may answer
                // in gzip too.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")

                val apiKey = event.c
                // The API key header is sent only when the event carries a key.
                apiKey?.let { connection.setRequestProperty("X-Goog-Api-Key", it) }

                try {
                    // The nested use blocks close the gzip stream and then the output stream even
                    // when encoding throws.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipStream ->
                            target.a.encode(event.b, BufferedWriter(OutputStreamWriter(gzipStream)))
                        }
                    }
                } catch (e: ConnectException) {
                    com.bumptech.glide.c_2.o(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    // Connection failures come back as a 500 value with zero wait, and encoding or
                    // other I/O failures as a 400 value, so none of these errors escape as
                    // exceptions.
                    return s4.c_2(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
                } catch (e: UnknownHostException) {
                    com.bumptech.glide.c_2.o(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    return s4.c_2(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
                } catch (e: EncodingException) {
                    // This is a non-recoverable error
                    com.bumptech.glide.c_2.o(
                        "CctTransportBackend", "Couldn't encode request, returning with 400", e
                    )
                    return s4.c_2(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
                } catch (e: IOException) {
                    com.bumptech.glide.c_2.o(
                        "CctTransportBackend", "Couldn't encode request, returning with 400", e
                    )
                    return s4.c_2(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
                }

                // Reading responseCode completes the exchange and returns the server's status; the
                // header lines that follow are only logged.
                val statusCode: Int = connection.responseCode
                val statusTag = com.bumptech.glide.c_2.t("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", statusCode))
                }
                com.bumptech.glide.c_2.k(
                    "CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type")
                )
                com.bumptech.glide.c_2.k(
                    "CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField(
                        "Content-Encoding"
                    )
                )
                when (statusCode) {
                    HttpURLConnection.HTTP_OK -> {
                        connection.inputStream.use { inputStream ->
                            val content: InputStream =
                                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                                    GZIPInputStream(inputStream)
                                } else {
                                    inputStream
                                }
                            val nextRequestWaitMillis: Long = content.use {
                                t4.x_2.a(
                                    BufferedReader(
                                        InputStreamReader(
                                            it
                                        )
                                    )
                                ).a
                            }
                            return s4.c_2(statusCode, null, nextRequestWaitMillis)
                        }
                    }

                    // Statuses 301, 302 and 307 return the Location header as a URL with zero
                    // wait, so the caller can send the request there; any other status returns no
                    // URL and zero wait.
                    HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, 307 -> return s4.c_2(
                        statusCode,
                        URL(connection.getHeaderField("Location")),
                        0L
                    )

                    else -> return s4.c_2(statusCode, null, 0L)
                }
            }

            else -> {
                // Groups rows by the long in column 0 and creates a set the first time an id
                // appears; each row adds an a5.k_2 built from columns 1 and 2. An empty cursor
                // leaves the map unchanged, and the cursor is read to the end but not closed here.
                val target = b_3 as MutableMap<Long, MutableSet<a5.k_2>>
                val r = (p0  as Cursor)
                while (r.moveToNext()){
                    val id = r.getLong(0)
                    var set = target[id]
                    if (set == null) {
                        set = HashSet()
                        target[id] = set
                    }
                    set.add(a5.k_2(r.getString(1), r.getString(2)))
                }
                return null
            }
        }

    }

    override fun onUserEarnedReward(p0: RewardItem) {
        // a of 2 forwards the reward to wtf, and any other value forwards it to wtg.
        return when(a){
            2 -> {
                wtf.a(b_3 as wtf, p0)
            }
            else -> wtg.a(b_3 as wtg, p0)
        }
    }

    override fun onUnityAdsTokenReady(p0: String?) {
        // The token, which may be null, is passed together with the signal callbacks in b_3 to the
        // adapter's a.
        return UnityMediationAdapter.a(b_3 as SignalCallbacks, p0)
    }


    override fun ʻ() {
        // a of 0 forwards to wgi.a, and any other value forwards to wgo.b.
        return when (a) {
            0 -> {
                wgi.a(b_3 as wgi)
            }
            else -> wgo.b(b_3 as wgo)
        }
    }

    override fun a(p0: Boolean): y5_2 {
        return i5_2.b(b_3 as i5_2, p0)
    }

    override fun ʻ(p0: String, p1: JSONObject) {
        return wtx.a(b_3 as wtx, p0, p1)
    }

    override fun a(p0: String) {
        // b_3 is a Ref.ObjectRef, the holder Kotlin uses for captured mutable locals, and it is
        // passed with the string to bp.b.
        return bp.b(b_3 as c0_2<*>, p0)
    }

}
