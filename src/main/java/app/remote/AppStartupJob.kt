/*
 * Sets AdManager.loading1 before starting AdManager's retrying app-open ad load.
 */
package app.remote

import android.content.Context

/**
 * 开屏广告加载
 */
private suspend fun startAppStartup(context: Context) {
    AdManager.loading1 = true
    AdManager.loadAppOpenAdWithRetry(context)
}
