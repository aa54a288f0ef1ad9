/*
 * Handles a Google banner ad's load-failure and impression events for one named ad slot, updating
 * shared AdManager state and the optional host views. On failure it clears this slot's cached
 * banner entry when caching is on, increments the slot's request counter, and hides the host
 * container. On impression it hides the loading and placeholder views and logs which mediation
 * adapter served the ad.
 */
package app.remote

import android.view.View
import app.ads2.NamedAdListener
import app.discovery4.AppLog
import ads.helpers.AdViewCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    adName: String,
    private val viewHolder: AdViewCallback?,
    private val adView: AdView,
    private val cacheEnabled: Boolean,
    private val cacheKey: String
) : NamedAdListener(adName) {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        if (cacheEnabled) {
            // The entry is set to null only when caching is enabled; with caching off the map is
            // not touched.
            AdManager.bannerViews[cacheKey] = null
        }
        // Counted on every failure, whether or not caching is enabled.
        AdManager.incrementRequestCount(cacheKey)
        viewHolder?.apply {
            when (type) {
                0 -> {
                    parentView.visibility = View.GONE
                }

                else -> {
                    parentView.visibility = View.GONE
                }
            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        viewHolder?.apply {
            when (type) {
                0 -> {
                    loadingView?.visibility = View.INVISIBLE
                    placeholderView?.visibility = View.INVISIBLE
                }

                else -> {
                    loadingView?.visibility = View.INVISIBLE
                    placeholderView?.visibility = View.INVISIBLE
                }
            }
        }
        // responseInfo can be null, and the template then logs the literal text null.
        AppLog.logger.prompt("adName = $adName adapter = ${adView.responseInfo?.mediationAdapterClassName}")
    }
}
