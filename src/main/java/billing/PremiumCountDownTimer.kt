/*
 * Counts down ten minutes in one-second ticks and writes the remaining time into the activity's
 * countdown text.
 */
package billing

import android.os.CountDownTimer
import best.ldyt.remote.roku_tv.subscribe.SubscribePremiumActivity
import java.util.Locale

/** The premium page's offer countdown, shown as mm:ss in tvCountDown. */
class PremiumCountDownTimer(private val activity: SubscribePremiumActivity) :
    CountDownTimer(10 * 60 * 1000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms left is 125 s, shown as 02:05.
        val seconds = millisUntilFinished / 1000
        activity.binding.tvCountDown.text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onFinish() {
        activity.binding.tvCountDown.text = "00:00"
    }
}
