// Stand-in for the Chartboost SDK (not served): ad callback interface, plain stand-in.
package u3

import v3.AdShowEvent
import v3.ImpressionEvent

/** Told when an ad's impression is recorded and when the ad is asked to show. */
interface AdListener {
    fun onImpressionRecorded(event: ImpressionEvent)

    fun onAdRequestedToShow(event: AdShowEvent)
}
