/*
 * Passes its context, address, ad name and query id unchanged to
 * AdManager.loadInterstitialWithRetry.
 */
package app.remote

import android.content.Context

suspend fun connectCoroutine(context: Context, address: String, adName: String, queryId: String) {
    AdManager.loadInterstitialWithRetry(
        context,
        address,
        adName,
        queryId
    )
}
