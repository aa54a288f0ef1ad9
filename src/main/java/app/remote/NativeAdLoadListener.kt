/*
 * Handles a successful native ad load in one of two modes chosen by kind. Either way it logs the
 * mediation adapter class name and attaches a PaidEventListener.
 */
package app.remote

import app.ads2.NativeAdCallback
import app.discovery4.AppLog
import best.analytics.remote.roku_tv.ApplicationViewModel
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadListener(
    val adName: String,
    val key: String,
    val listener: Any?,
    val applicationViewModel: ApplicationViewModel,
    val kind: Int
) : NativeAd.OnNativeAdLoadedListener {
    @Override
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (kind) {
            0 -> {
                // Kind 0 tells AdManager the key has loaded and then hands the ad straight to the
                // caller's NativeAdCallback. A null callback means the ad is not passed on.
                val callback = listener as NativeAdCallback?
                val responseInfo: ResponseInfo? = nativeAd.getResponseInfo()
                AppLog.logAdmob("loadSuccess adName=$adName adapter = ${if (responseInfo != null) responseInfo.getMediationAdapterClassName() else null}")
                nativeAd.setOnPaidEventListener(PaidEventListener(adName, applicationViewModel, 4))
                AdManager.onAdLoaded(key)
                callback?.onNativeAdLoaded(nativeAd)
            }

            else -> {
                // Any other kind caches the ad in AdManager.nativeAds with its load time and maps
                // it to its AdEventListener. It also clears the key's loading flag before calling
                // onAdLoaded.
                val adEventListener = listener as AdEventListener
                val responseInfo: ResponseInfo? = nativeAd.getResponseInfo()
                AppLog.logAdmob("loadSuccess adName=$adName adapter = ${if (responseInfo != null) responseInfo.getMediationAdapterClassName() else null}")
                nativeAd.setOnPaidEventListener(PaidEventListener(adName, applicationViewModel, 3))
                AdManager.nativeAds[key] = Pair(System.currentTimeMillis(), nativeAd)
                AdManager.adListeners[nativeAd] = adEventListener
                AdManager.loadingFlags[key] = false
                AdManager.onAdLoaded(key)
            }
        }
    }
}
