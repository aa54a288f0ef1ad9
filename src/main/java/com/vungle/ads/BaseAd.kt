package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.protos.EventType
import model.Advertisement

/**
 * Base class for ads that are loaded and then played, tracking the load, show and play metrics.
 */
abstract class BaseAd(context: Context, placementId: String, adConfig: AdConfig) :
    BaseAdInternal(context, placementId, adConfig), ResponseBody {

    override fun onAdLoaded(advertisement: Advertisement) {
        super.onAdLoaded(advertisement)
        // Skipped when load found no signaled ad for this placement.
        signaledAd?.adAvailabilityCallbackTime = System.currentTimeMillis()
    }

    override fun load(adMarkup: String?) {
        // Fetched before loading so that onAdLoaded can stamp its availability time.
        signaledAd = signalManager.getSignaledAd(placementId)
        super.load(adMarkup)
    }

    override fun play(context: Context?) {
        MetricLogger.logMetric(
            Metric(EventType.PLAY_AD_API),
            placementId,
            creativeId,
            eventId
        )

        // end the response to show metric
        responseToShowMetric.markEnd()
        MetricLogger.logMetric(
            responseToShowMetric,
            placementId,
            creativeId,
            eventId
        )

        // start the show to present and show to fail metrics
        showToPresentMetric.markStart()
        // AdPresenterListener ends show-to-present on start and show-to-fail on failure.
        showToFailMetric.markStart()
        // Play time and the availability gap are set before registering, so the registered ad
        // carries them.
        signaledAd?.let {
            it.playAdTime = System.currentTimeMillis()
            it.calculateTimeBetweenAdAvailabilityAndPlayAd()
            signalManager.registerSignaledAd(context, it)
        }
        adInternal.play(context, AdPresenterListener(this))
    }
}
