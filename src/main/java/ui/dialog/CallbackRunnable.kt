/*
 * Wraps up to five untyped arguments and an integer selector into a Runnable so that one of eight
 * unrelated calls can run later. Construction stores the arguments, and run() reads the selector
 * and casts each slot to the type its branch needs. Selector 0 draws the cast guide mask, 1 to 3
 * forward ad events to a listener, and the rest pass the slots on to static helpers.
 */
package ui.dialog

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.view.View
import android.webkit.WebView
import best.ldyt.remote.roku_tv.ui.dialog.RokuCastGuideDialog
import com.facebook.internal.security.OidcSecurityUtil
import com.inmobi.media.N1
import com.inmobi.media.S1
import com.inmobi.media.T1
import com.vungle.ads.s_2
import com.vungle.ads.internal.protos.g_2
import adunit.ChartboostAd
import adsession.AdSession
import adcallback.AdEventListener
import adevent.AdClickInfo
import adevent.AdClickedEvent
import adevent.AdLoadResult
import adevent.AdLoadedEvent
import adevent.AdShowInfo
import adevent.AdShownEvent
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref.ObjectRef as c0_2
import org.wgt.ads.core.internal.wtx
import org.wgt.ads.core.internal.wtz
import org.wgt.ads.core.internal.wwr

// Runs one of several deferred tasks, chosen by [type], on the stored arguments
class CallbackRunnable(first: Any?, second: Any?, fourth: Any?, third: Any?, fifth: Any?, private val type: Int) : Runnable {
    private var first: Any? = null
    private var second: Any? = null
    private var fourth: Any? = null
    private var third: Any? = null
    private var fifth: Any? = null

    /**
     * The primary constructor takes fourth before third, and init stores each argument in the
     * field of the same name.
     */
    init {
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.fifth = fifth
    }

    /**
     * This is the entry point for selector 0. It reorders third and fourth when delegating, so the
     * Path still lands in third and the second Paint in fourth.
     */
    constructor(
        first: View,
        second: Paint,
        third: Path,
        fourth: Paint,
        fifth: RokuCastGuideDialog
    ) : this(first, second, fourth, third, fifth, 0)

    /**
     * A slot of the wrong type, or a null slot where the cast is non-null, makes the cast fail.
     * Selectors 0 and 4 and up therefore need all five slots set.
     */
    override fun run() {
        when(type) {
            0 -> RokuCastGuideDialog.drawMaskLayer(first as View, second as Paint, third as Path, fourth as Paint, fifth as RokuCastGuideDialog)
            // Selectors 1 to 3 follow one pattern: a null ad skips the branch, a null listener
            // only logs a message, and a null info in third is passed on as is.
            1 -> {
                (first as ChartboostAd?)?.apply {
                    val c: AdEventListener? = second as AdEventListener?
                    if (c != null) {
                        val event = AdShownEvent()
                        c.onAdShown(event, third as AdShowInfo?)
                    } else {
                        "Callback missing for ${AdSession.describe(this)} on onAdShown".subSDKLog()
                    }
                }
            }
            2 -> {
                (first as ChartboostAd?)?.apply {
                    val c: AdEventListener? = second as AdEventListener?
                    if (c != null) {
                        val event = AdLoadedEvent(this)
                        c.onAdLoaded(event, third as AdLoadResult?)
                    } else {
                        "Callback missing for ${AdSession.describe(this)} on onAdLoaded".subSDKLog()
                    }
                }
            }
            3 -> {
                (first as ChartboostAd?)?.apply {
                    val c: AdEventListener? = second as AdEventListener?
                    if (c != null) {
                        val event = AdClickedEvent()
                        c.onAdClicked(event, third as AdClickInfo?)
                    } else {
                        "Callback missing for ${AdSession.describe(this)} on onAdClicked".subSDKLog()
                    }
                }
            }
            // Selectors 4 and up pass the slots as first, second, fourth, third, fifth, which is
            // the primary constructor's parameter order.
            4 -> {
                OidcSecurityUtil.a(first as URL, second as c0_2<*>, fourth as String, third as ReentrantLock, fifth as Condition)
            }
            5 -> {
                S1.a(first as S1, second as N1, fourth as Handler, third as T1, fifth as WebView)
            }
            6 -> {
                s_2.a(first as g_2, second as String, fourth as String, third as String, fifth as String)
            }
            else -> {
                // Any selector outside 0 to 6 lands here.
                wtx.b(first as wtx, second as Context, fourth as wwr, third as String, fifth as wtz)
            }
        }
    }
}
