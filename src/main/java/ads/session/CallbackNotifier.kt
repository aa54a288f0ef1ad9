/*
 * Runs one listener callback for a Chartboost ad. Mode 0 reports an impression and any other mode
 * reports a show request; a null ad or listener makes it do nothing.
 */
package ads.session

import ads.chartboost.ChartboostAd
import u3.AdListener
import v3.AdShowEvent
import v3.ImpressionEvent

class CallbackNotifier(val ad: ChartboostAd?, val listener: AdListener?, t: String?, val owner: AdController, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> ad?.let { listener?.onImpressionRecorded(ImpressionEvent()) }
            else -> ad?.let { listener?.onAdRequestedToShow(AdShowEvent()) }
        }
    }
}
