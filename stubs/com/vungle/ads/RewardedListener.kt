// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

interface RewardedListener : BaseAdListener {
    fun onAdRewarded(baseAd: BaseAd)
}
