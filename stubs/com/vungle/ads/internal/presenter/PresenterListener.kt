// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.presenter

import com.vungle.ads.VungleError

interface PresenterListener {
    fun onAdClick(placementId: String?)

    fun onAdEnd(placementId: String?)

    fun onAdImpression(placementId: String?)

    fun onAdLeftApplication(placementId: String?)

    fun onAdRewarded(placementId: String?)

    fun onAdStart(placementId: String?)

    fun onFailure(error: VungleError)
}
