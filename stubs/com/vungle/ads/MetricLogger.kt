// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

import android.util.Log

/** Logs metrics locally; there is no metrics server. */
object MetricLogger {
    @JvmStatic
    fun logMetric(metric: Metric, placementId: String?, creativeId: String?, eventId: String?) {
        Log.d("VungleMetric", "${metric.type} placement=$placementId creative=$creativeId event=$eventId duration=${metric.duration()}")
    }
}
