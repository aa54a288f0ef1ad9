/*
 * Marks app-open loading as started, then calls AdManager's retrying load.
 */
package app.remote

import android.content.Context

suspend fun startAds(appContext: Context) {
    AdManager.appOpenLoading = true
    AdManager.loadAppOpenAdWithRetry(appContext)
}
