package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShowInterstitialJob(interstitialAd: InterstitialAd, activity: RemoteActivity) {
    // The interstitial is always shown on the main dispatcher, whatever context the caller uses.
    withContext(Dispatchers.Main) { ShowInterstitialTask(interstitialAd, activity) }
}
