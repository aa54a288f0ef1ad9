// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.signals

import android.content.Context

/** Keeps per-placement signals and the session depth. */
class SignalManager {
    var sessionDepthCounter = 0
        private set
    private val signaledAds = HashMap<String, SignaledAd>()

    fun increaseSessionDepthCounter() {
        sessionDepthCounter++
    }

    fun getSignaledAd(placementId: String): SignaledAd = SignaledAd(placementId)

    fun registerSignaledAd(context: Context?, signaledAd: SignaledAd) {
        signaledAds[signaledAd.placementId] = signaledAd
    }

    companion object {
        val instance = SignalManager()
    }
}
