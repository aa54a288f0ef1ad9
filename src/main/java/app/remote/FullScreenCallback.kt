/*
 * Forwards full-screen events of the rewarded ad named roku_android_reward to an AdCallback.
 * Showing passes true to onMuteChanged and dismissal passes false. Both dismissal and a failure to
 * show clear AdManager.rewardedAd, which drops the used ad.
 */
package app.remote

import com.google.android.gms.ads.AdError
import app.ads2.AdListener2
import app.ads2.NamedFullScreenAdCallback
import best.analytics.remote.roku_tv.AdCallback

class FullScreenCallback(adCallback: AdCallback) :
    NamedFullScreenAdCallback("roku_android_reward", 0) {
    private val listener: AdListener2? = adCallback


    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        listener?.onMuteChanged(false)
        AdManager.rewardedAd = null
    }


    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        listener?.onAdClicked()
        AdManager.rewardedAd = null
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onAdImpression()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        listener?.onMuteChanged(true)
    }
}
