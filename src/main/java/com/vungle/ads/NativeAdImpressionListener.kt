/*
 * Handles impression-tracker visibility reports for one native ad. A visible view sends the
 * presenter the videoViewed command, the 0% checkpoint and the impression, each skipped if
 * presenter is null. An invisible view logs one metric per ad.
 */
package com.vungle.ads

import android.view.View
import com.vungle.ads.internal.ImpressionListener
import com.vungle.ads.internal.util.Logger

class NativeAdImpressionListener(private val ad: NativeAdImpl) : ImpressionListener {
    override fun onImpression(view: View?) {
        Logger.d("NativeAd", "ImpressionTracker checked the native ad view become visible.")
        ad.presenter?.processCommand("videoViewed")
        ad.presenter?.processCommand(
            "tpat",
            "checkpoint.0"
        ) // we mark 0% for this event
        ad.presenter?.onImpression()
    }

    override fun onViewInvisible(view: View?) {
        // getAndSet returns the old flag while setting it to true, so only the first invisible
        // report logs the metric and later ones are silent.
        if (!ad.isInvisibleLogged.getAndSet(true)) {
            Logger.d(
                "NativeAd",
                "ImpressionTracker checked the native ad view invisible on play."
            )
            MetricLogger.logMetric(
                Metric(EventType.VIEW_NOT_VISIBLE_ON_PLAY),
                ad.placementId,
                ad.creativeId,
                ad.eventId
            )
        }
    }
}
