package app.remote

import app.discovery4.AppLog

/**
 * Told whether a show request found a cached ad (kind 0 interstitial, 1 rewarded interstitial)
 * and for which ad unit.
 */
class ButtonCallback(private val kind: Int) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, adId: String) {
        val type = if (kind == 0) "InterstitialAd" else "RewardedInterstitialAd"
        AppLog.logAdmob("show $type adId=$adId ready=$success")
    }
}
