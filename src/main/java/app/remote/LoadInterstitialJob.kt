/*
 * Suspends while AdManager.loadInterstitialWithRetry loads the ad for the given adID, adName and
 * adPosition.
 */
package app.remote

import android.content.Context

/**
 * 广告加载失败后再次交由 AdManager 加载
 */
suspend fun loadInterstitialJob(
    context: Context,
    adID: String,
    adName: String,
    adPosition: String,
) {
    AdManager.loadInterstitialWithRetry(context, adID, adName, adPosition)
}
