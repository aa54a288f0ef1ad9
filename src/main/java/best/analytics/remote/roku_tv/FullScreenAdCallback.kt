/*
 * Handles the full-screen ad lifecycle for two owners, chosen by type. Type 0 treats the context
 * as the RokuTvApplication: it clears adShowing on dismissal or failure, and preloads the next
 * app-open ad only after a dismissal. Any other type treats the context as a SplashPageActivity
 * and calls adLoadEnd, so the splash screen moves on whether the ad closed or failed. Both types
 * drop AdManager.appOpenAd on impression and on show, so a shown ad is never reused.
 */
package best.analytics.remote.roku_tv

import android.content.ContextWrapper
import app.remote.AdManager
import app.ads2.NamedFullScreenAdCallback
import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import com.google.android.gms.ads.AdError

/**
 * The context must match the type: type 0 needs the application, and any other value needs the
 * splash activity, or the cast throws.
 */
class FullScreenAdCallback(val context: ContextWrapper, val type: Int) : NamedFullScreenAdCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (type) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                val app = context as RokuTvApplication
                app.adShowing = false
                AdManager.loadAppOpenAd(context)
            }

            else -> {
                super.onAdDismissedFullScreenContent()
                (context as SplashPageActivity).adLoadEnd()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (type) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                val app = context as RokuTvApplication
                app.adShowing = false
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (context as SplashPageActivity).adLoadEnd()
            }
        }
    }

    override fun onAdImpression() {
        when (type) {
            0 -> {
                super.onAdImpression()
                AdManager.appOpenAd = null
            }

            else -> {
                super.onAdImpression()
                AdManager.appOpenAd = null
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (type) {
            0 -> {
                super.onAdShowedFullScreenContent()
                AdManager.appOpenAd = null
            }

            else -> {
                super.onAdShowedFullScreenContent()
                AdManager.appOpenAd = null
            }
        }
    }
}
