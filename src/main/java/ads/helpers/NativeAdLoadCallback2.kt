/*
 * Receives native-ad results for a RemoteActivity. On success it replaces and destroys the
 * activity's current ad, shows the new one in frameLayout, and reloads when the view model allows
 * requests for the location.
 */
package ads.helpers

import android.view.View
import android.view.ViewGroup
import app.ads2.NativeAdCallback
import best.ldyt.remote.roku_tv.base.RemoteActivity
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadCallback2(
    val activity: RemoteActivity,
    val location: String,
    val frameLayout: ViewGroup,
    val isShowingControlButton: Boolean
) : NativeAdCallback {
    override fun onNativeAdFailed() {
        // Hides the container entirely on failure, so no empty ad slot takes space.
        frameLayout.visibility = View.GONE
    }

    override fun onNativeAdLoaded(adView: NativeAd) {
        // Destroys the old ad first so only the newest NativeAd stays referenced.
        activity.currentNativeAd?.destroy()
        activity.currentNativeAd = adView
        activity.showAdView(location, frameLayout, isShowingControlButton)
        // Reload runs only when canRequestAds(location) is true.
        if(activity.applicationViewModel.canRequestAds(location)) {
            activity.reloadNativeAd()
        }
    }
}
