package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity

/**
 * The rewarded interstitial of RemoteActivity.loadRewardedInterstitialAdClose. The activity's
 * full-screen flag follows the ad; once the ad is dismissed the caller gets true and the next ad
 * of the same name is cached.
 */
class RewardedShowCallback(
    override val ad: RemoteActivity,
    private val result: (Boolean) -> Any?,
    private val adName: String
) : AdShowCallback {

    override fun onResult(shown: Boolean) {
        result.invoke(shown)
    }

    override fun setShown(shown: Boolean) {
        ad.setAdShowedFullScreenContent(shown)
        if (!shown) {
            ad.closeInterstitialAd()
            onResult(true)
            ad.applicationViewModel.cacheLoadRewardedInterstitialAd(adName)
        }
    }
}
