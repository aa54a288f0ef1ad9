// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.signals

class SignaledAd(val placementId: String) {
    var adAvailabilityCallbackTime: Long = 0L
    var playAdTime: Long = 0L
    var timeBetweenAdAvailabilityAndPlayAd: Long = 0L

    fun calculateTimeBetweenAdAvailabilityAndPlayAd() {
        timeBetweenAdAvailabilityAndPlayAd = playAdTime - adAvailabilityCallbackTime
    }
}
