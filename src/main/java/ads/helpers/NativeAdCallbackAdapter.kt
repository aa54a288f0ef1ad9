/*
 * Routes native-ad load results into either a RemoteActivity or a RemoteFragment, as chosen by i.
 * On load it destroys the host's previous native ad, stores and displays the new one, and asks the
 * host to reload when applicationViewModel.canRequestAds(location) allows. On failure, only the
 * fragment variant hides its container.
 */
package ads.helpers

import android.view.View
import android.view.ViewGroup
import app.ads2.NativeAdCallback
import best.ldyt.controller.databinding.LayoutGuideFullNativeAdBinding
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.base.RemoteFragment
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Variant 0 shows a full-screen ad in a [RemoteActivity] binding,
 * any other variant shows the ad in a [RemoteFragment] container.
 */
class NativeAdCallbackAdapter(
    val i: Int,
    val location: String,
    val context: Any,
    val activity: Any
) : NativeAdCallback {

    override fun onNativeAdFailed() {
        when (this.i) {
            // Variant 0 leaves the activity's layout unchanged on failure. Other variants treat
            // activity as a ViewGroup and set it to GONE.
            0 -> {
            }
            else -> {
                (this.activity as ViewGroup).visibility = View.GONE
            }
        }
    }

    override fun onNativeAdLoaded(adView: NativeAd) {
        when (this.i) {
            0 -> {
                val remoteActivity = this.context as RemoteActivity
                // Destroys the previous ad before replacing it, so the host keeps at most one live
                // NativeAd.
                remoteActivity.currentNativeAd?.destroy()
                remoteActivity.currentNativeAd = adView
                // Here activity holds the binding and context holds the RemoteActivity.
                remoteActivity.showFullAdView(this.location, this.activity as LayoutGuideFullNativeAdBinding)
                // Requests another load only when canRequestAds(location) is true; the ad just
                // shown stays in place either way.
                if (remoteActivity.applicationViewModel.canRequestAds(this.location)) {
                    remoteActivity.reloadNativeAd()
                }
                return
            }
            else -> {
                val remoteFragment = this.context as RemoteFragment
                remoteFragment.currentNativeAd?.destroy()
                remoteFragment.currentNativeAd = adView
                // For this variant, activity must be a ViewGroup and context a RemoteFragment, or
                // the casts throw ClassCastException.
                remoteFragment.showAdView(this.location, this.activity as ViewGroup)
                if (remoteFragment.applicationViewModel.canRequestAds(this.location)) {
                    remoteFragment.reloadNativeAd()
                }
                return
            }
        }
    }
}
