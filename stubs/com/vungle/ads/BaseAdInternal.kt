// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.AdInternal
import com.vungle.ads.internal.signals.SignalManager
import com.vungle.ads.internal.signals.SignaledAd
import model.Advertisement

/** Ad state shared by the ad formats: a load succeeds with a blank ad. */
abstract class BaseAdInternal(val context: Context, val placementId: String, val adConfig: AdConfig) {
    var adListener: BaseAdListener? = null
    var creativeId: String? = null
    var eventId: String? = null
    var signaledAd: SignaledAd? = null
    val signalManager: SignalManager = SignalManager.instance
    val adInternal = AdInternal()
    val responseToShowMetric = Metric(EventType.PLAY_AD_API)
    val showToPresentMetric = Metric(EventType.PLAY_AD_API)
    val showToFailMetric = Metric(EventType.PLAY_AD_API)
    val presentToDisplayMetric = Metric(EventType.PLAY_AD_API)
    val displayToClickMetric = Metric(EventType.PLAY_AD_API)

    open fun onAdLoaded(advertisement: Advertisement) {
        creativeId = advertisement.creativeId
        eventId = advertisement.eventId
        responseToShowMetric.markStart()
        adListener?.onAdLoaded(this as BaseAd)
    }

    open fun load(adMarkup: String?) {
        // adMarkup is ignored and onAdLoaded fires at once, while the SDK fetches the ad and can
        // report failure through onAdFailedToLoad.
        onAdLoaded(Advertisement(placementId))
    }

    open fun play(context: Context?) {}
}
