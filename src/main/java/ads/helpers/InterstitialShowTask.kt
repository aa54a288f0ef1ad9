package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope

/**
 * Body of InterstitialShowJob: shows the loaded interstitial over the activity when the flag is
 * set (the close variant of the interstitial flow always sets it).
 */
@Suppress("FunctionName")
fun InterstitialShowTask(
    isRemoveAds: Boolean,
    activity: RemoteActivity,
    interstitialAd: InterstitialAd
): suspend CoroutineScope.() -> Unit = {
    if (isRemoveAds) {
        interstitialAd.show(activity)
    }
}
