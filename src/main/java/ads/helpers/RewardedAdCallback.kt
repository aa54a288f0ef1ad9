package ads.helpers

import com.google.android.gms.ads.rewarded.RewardedAd

/** Result of a rewarded ad load (RewardedLoader): a failure, or the loaded ad. */
interface RewardedAdCallback {
    fun onLoadResult(success: Boolean)

    fun onAdLoaded(ad: RewardedAd)
}
