/*
 * Wraps a Chartboost rewarded ad for one location and decides what show() does. show() first
 * checks s3.a_2.o(); when that is false it posts postCallback(false) on this wrapper's main-thread
 * handler and stops. Otherwise it reads the lazily built controller, cast to f5_2, and follows one
 * of three branches. Two of them post d5_2 runnables on the controller's own handler, and the
 * third hands this wrapper and its callback to value.j.
 */
package ads.chartboost

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.os.HandlerCompat
import com.google.ads.mediation.chartboost.ChartboostRewardedAd
import ads.session.d5_2
import ads.session.f5_2
import ads.session.fd_2
import ads.session.qd_2

class ChartboostRewardedAdWrapper(
    override val location: String,
    callback: ChartboostRewardedAd,
    val session: s3.b
) :
    ChartboostAd {
    val callback: u3.e_2 = callback
    /**
     * Built on first access in show() by LazyValueSupplier variant 2, which creates c5_2 from
     * qd_2.g, p5_2.d and this wrapper's session and returns its b().
     */
    val adController: Lazy<Any?> = lazy(LazyValueSupplier(this, 2))
    /**
     * Asynchronous handler on the main looper, so runnables posted from postCallback run on the
     * main thread.
     */
    val handler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    /**
     * Posts DeferredCallbackRunnable variant 2, which casts back to this wrapper and calls
     * onAdLoaded when z is true and onAdShown when it is false; an exception from post is logged
     * and not rethrown.
     */
    fun postCallback(z: Boolean) {
        try {
            handler.post(DeferredCallbackRunnable(z, this, 2))
        } catch (e: Exception) {
            Log.e("Chartboost", "Interstitial ad cannot post session not started callback $e")
        }
    }

    override fun show() {
        // The SDK session must be started before anything can be shown
        if (!s3.a_2.o()) {
            postCallback(false)
            return
        }
        val value = adController.value as f5_2
        val callback = this.callback
        // The controller's handler l, not this wrapper's handler, carries the d5_2 runnables
        // below.
        val handler: Handler = value.l
        // When value.o(location) is true, d5_2 variant 1 is posted and value.l then reports
        // FINISH_FAILURE with qd_2.g for this location.
        if (value.o(location)) {
            handler.post(d5_2(callback, this, 1))
            value.l(fd_2.FINISH_FAILURE, qd_2.g, location)
        } else if (!value.n()) {
            handler.post(d5_2(callback, this, 2))
        } else {
            value.j(this, callback)
        }
    }
}
