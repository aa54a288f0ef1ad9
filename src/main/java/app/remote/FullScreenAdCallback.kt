/*
 * Handles full screen ad events for an interstitial (mode 0) or a rewarded interstitial (any other
 * mode), keyed by adKey in AdManager. Dismissal stamps lastInterstitialTime and empties that
 * mode's cache slot. The listener is cast to AdListener2 in mode 0 and to AdShowCallback
 * otherwise, so the mode and the listener type must agree; a null listener is skipped.
 */
package app.remote

import app.ads2.AdListener2
import app.ads2.NamedFullScreenAdCallback
import com.google.android.gms.ads.AdError
import ads.helpers.AdShowCallback

class FullScreenAdCallback(
    adName: String,
    private val adKey:String,
    val mode: Int,
    private val listener: Any?
) : NamedFullScreenAdCallback(adName, 0) {
    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                AdManager.lastInterstitialTime = System.currentTimeMillis()
                // The slot gets a zero time and a null ad once the shown ad is dismissed.
                AdManager.interstitialAds[adKey] = Pair(0L, null)
                (listener as AdListener2?)?.onMuteChanged(false)
            }

            else -> {
                super.onAdDismissedFullScreenContent()
                AdManager.lastInterstitialTime = System.currentTimeMillis()
                AdManager.rewardedInterstitialAds[adKey] = Pair(0L, null)
                (listener as AdShowCallback?)?.setShown(false)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (listener as AdListener2?)?.onAdClicked()
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (listener as AdShowCallback?)?.let {
                    // Clears the showed flag before reporting a false result, so the caller sees
                    // the ad as not shown.
                    it.ad.setAdShowedFullScreenContent(false)
                    it.onResult(false)
                }
            }
        }

    }

    override fun onAdImpression() {
        when (mode) {
            0 -> {
                super.onAdImpression()
                (listener as AdListener2?)?.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                (listener as AdShowCallback?)?.let {
                    // In the rewarded mode an impression sets the showed flag, and only a failure
                    // to show clears it in this class.
                    it.ad.setAdShowedFullScreenContent(true)
                }
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                super.onAdShowedFullScreenContent()
                (listener as AdListener2?)?.onMuteChanged(true)
            }

            else -> {
                super.onAdShowedFullScreenContent()
                (listener as AdShowCallback?)?.setShown(true)
            }
        }
    }
}
