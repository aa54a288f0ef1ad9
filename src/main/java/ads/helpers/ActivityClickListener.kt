package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Body of ActivityAdPreloader: caches the next interstitial for location, then tells the listener
 * the flow went through.
 */
@Suppress("FunctionName")
fun ActivityClickListener(
    clickListener: (Any?) -> Unit,
    activity: RemoteActivity,
    location: String
): suspend CoroutineScope.() -> Unit = {
    activity.cacheLoadInterstitialAd(location)
    clickListener.invoke(true)
}
