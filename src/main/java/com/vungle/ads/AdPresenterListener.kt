/*
 * Connects one BaseAd's presenter callbacks to its adListener and its latency metrics. BaseAd.play
 * builds this listener after starting showToPresent and showToFail. onAdStart ends showToPresent
 * and starts presentToDisplay. onAdImpression ends that one and starts displayToClick, which
 * onAdClick closes. onFailure closes showToFail. Each listener call goes through
 * ThreadUtils.runOnUiThread. Each metric is logged with the ad's own placement, creative and event
 * ids, so the placementId argument is ignored.
 */
package com.vungle.ads

import com.vungle.ads.internal.presenter.PresenterListener
import com.vungle.ads.internal.util.ThreadUtils

class AdPresenterListener(private val ad: BaseAd) : PresenterListener {

    /**
     * These dispatch helpers do nothing when ad.adListener is null, so callbacks that arrive
     * before a listener is set are dropped.
     */
    companion object {
        private fun postAdStart(ad: BaseAd) {
            ad.adListener?.onAdStart(ad)
        }

        private fun postAdEnd(ad: BaseAd) {
            ad.adListener?.onAdEnd(ad)
        }

        private fun postAdImpression(ad: BaseAd) {
            ad.adListener?.onAdImpression(ad)
        }

        private fun postAdClick(ad: BaseAd) {
            ad.adListener?.onAdClicked(ad)
        }

        /**
         * The reward reaches only a listener that implements RewardedListener; for any other
         * listener the as? cast yields null and nothing is called.
         */
        private fun postAdRewarded(ad: BaseAd) {
            (ad.adListener as? RewardedListener)?.onAdRewarded(ad)
        }

        private fun postAdLeftApplication(ad: BaseAd) {
            ad.adListener?.onAdLeftApplication(ad)
        }

        private fun postFailure(ad: BaseAd, error: VungleError) {
            ad.adListener?.onAdFailedToPlay(ad, error)
        }
    }

    override fun onAdClick(placementId: String?) {
        ThreadUtils.runOnUiThread {
            postAdClick(ad)
        }

        // track click time
        ad.displayToClickMetric.markEnd()
        MetricLogger.logMetric(
            ad.displayToClickMetric,
            ad.placementId,
            ad.creativeId,
            ad.eventId
        )
    }

    override fun onAdEnd(placementId: String?) {
        ThreadUtils.runOnUiThread {
            postAdEnd(ad)
        }
    }

    /**
     * The impression is the middle of the metric chain: it closes present-to-display and, only
     * after logging it, opens display-to-click for onAdClick to close.
     */
    override fun onAdImpression(placementId: String?) {
        ThreadUtils.runOnUiThread {
            postAdImpression(ad)
        }

        // add metric for present to display
        ad.presentToDisplayMetric.markEnd()
        MetricLogger.logMetric(
            ad.presentToDisplayMetric,
            ad.placementId,
            ad.creativeId,
            ad.eventId
        )

        // start click time
        ad.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(placementId: String?) {
        ThreadUtils.runOnUiThread {
            postAdLeftApplication(ad)
        }
    }

    override fun onAdRewarded(placementId: String?) {
        ThreadUtils.runOnUiThread {
            postAdRewarded(ad)
        }
    }

    override fun onAdStart(placementId: String?) {
        // Session depth grows once per started ad, before the metrics. Unlike the other callbacks,
        // the listener post comes last here.
        ad.signalManager.increaseSessionDepthCounter()

        // add metric for show to present
        ad.showToPresentMetric.markEnd()
        MetricLogger.logMetric(
            ad.showToPresentMetric,
            ad.placementId,
            ad.creativeId,
            ad.eventId
        )

        // start metric to measure present to display latency
        ad.presentToDisplayMetric.markStart()

        ThreadUtils.runOnUiThread {
            postAdStart(ad)
        }
    }

    override fun onFailure(error: VungleError) {
        ThreadUtils.runOnUiThread {
            postFailure(ad, error)
        }

        ad.showToFailMetric.markEnd()
        MetricLogger.logMetric(
            ad.showToFailMetric,
            ad.placementId,
            ad.creativeId,
            ad.eventId
        )
    }
}
