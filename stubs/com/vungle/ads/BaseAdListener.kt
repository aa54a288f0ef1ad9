// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

interface BaseAdListener {
    fun onAdLoaded(baseAd: BaseAd) {}

    fun onAdStart(baseAd: BaseAd) {}

    fun onAdImpression(baseAd: BaseAd) {}

    fun onAdClicked(baseAd: BaseAd) {}

    fun onAdLeftApplication(baseAd: BaseAd) {}

    fun onAdEnd(baseAd: BaseAd) {}

    fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {}
}
