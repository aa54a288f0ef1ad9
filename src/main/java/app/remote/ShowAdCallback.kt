/*
 * Logs the result of showing an ad, labelled InterstitialAd for kind 0 and RewardedInterstitialAd
 * for any other kind.
 */
package app.remote

import app.discovery4.AppLog

class ShowAdCallback(val kind: Int) : Function2<Any, Any, Any> {
    @Override
    override fun invoke(shown: Any, showAdId: Any): Any {
        when (kind) {
            0 -> {
                // The arguments must be a Boolean success flag and a String ad id, or these casts
                // throw ClassCastException. The ad id is logged only on success, and the result is
                // always Unit.
                val bool: Boolean = shown as Boolean
                val adId: String = showAdId as String
                if (bool) {
                    AppLog.logAdmob("InterstitialAd show adId=$adId ")
                } else {
                    AppLog.logAdmob("InterstitialAd show err")
                }
                return Unit
            }

            else -> {
                val bool2: Boolean = shown as Boolean
                val adId2: String = showAdId as String
                if (bool2) {
                    AppLog.logAdmob("RewardedInterstitialAd show adId=$adId2")
                } else {
                    AppLog.logAdmob("RewardedInterstitialAd show err")
                }
                return Unit
            }
        }
    }
}
