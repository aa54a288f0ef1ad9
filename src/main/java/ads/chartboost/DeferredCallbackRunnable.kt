/*
 * Runs one of seven deferred actions, chosen by i, on an untyped instance, usually after being
 * posted to a main-thread handler. Cases 0 to 2 cast instance to a banner or to an interstitial or
 * rewarded wrapper and call onAdLoaded or onAdShown on its callback, depending on isSucc. Case 3
 * updates a player flag, case 4 shows the soft keyboard for a view, and the remaining cases
 * delegate to static helpers.
 */
package ads.chartboost

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.chartboost.sdk.ads.Banner
import com.inmobi.media.Q7
import com.inmobi.media.w9_2
import e5.f0_2
import e5.g0_2
import e5.j0_2

/** Runs one of several deferred actions on [instance]; [i] selects the action. */
class DeferredCallbackRunnable(val i: Int, val instance: Any?, val isSucc: Boolean) : Runnable {
    /**
     * Reorders its arguments for ad wrappers: postCallback(false) in the rewarded wrapper builds
     * (false, wrapper, 2), which gives i = 2 and isSucc = false.
     */
    constructor(isSucc: Boolean, instance: ChartboostAd, i: Int) : this(i, instance, isSucc)

    override fun run() {
        when (i) {
            0 -> {
                val banner = instance as Banner
                val callback = banner.c
                // True calls onAdLoaded with v3.b(banner) and v3.a_2(5); false calls onAdShown
                // with v3.i_2() and v3.h_2(2). Cases 1 and 2 follow the same pattern.
                if (isSucc) {
                    callback.onAdLoaded(v3.b(banner), v3.a_2(5))
                } else {
                    callback.onAdShown(v3.i_2(), v3.h_2(2))
                }
            }
            1 -> {
                val ad = instance as ChartboostInterstitialAdWrapper
                val callback = ad.callback
                if (isSucc) {
                    callback.onAdLoaded(v3.b(ad), v3.a_2(5))
                } else {
                    callback.onAdShown(v3.i_2(), v3.h_2(2))
                }
            }
            2 -> {
                val ad = instance as ChartboostRewardedAdWrapper
                val callback = ad.callback
                if (isSucc) {
                    callback.onAdLoaded(v3.b(ad), v3.a_2(5))
                } else {
                    callback.onAdShown(v3.i_2(), v3.h_2(2))
                }
            }
            3 -> {
                val listener = (instance as v4.f_2).c as g0_2
                val player: j0_2 = listener.a
                // Writes W and emits event 23 only when the value changes, so posting the same
                // isSucc twice produces one event.
                if (player.W != isSucc) {
                    player.W = isSucc
                    player.k.e(23, f0_2(isSucc))
                }
            }
            4 -> {
                val view = instance as View
                // With isSucc true and an insets controller present, the IME is shown through
                // WindowInsetsCompat and the method returns. Otherwise it falls through to
                // InputMethodManager.
                if (isSucc) {
                    val windowInsetsController = ViewCompat.getWindowInsetsController(view)
                    if (windowInsetsController != null) {
                        windowInsetsController.show(WindowInsetsCompat.Type.ime())
                        return
                    }
                }
                // The !! throws NullPointerException if the context returns no InputMethodManager.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            5 -> {
                Q7.y(instance as Q7, isSucc)
            }
            else -> {
                // Every i outside 0 to 5, negatives included, ends here and casts instance to
                // Context.
                w9_2.a(instance as Context, isSucc)
            }
        }
    }
}
