/*
 * Handles the result of a purchase query for in-app items or subscriptions. It turns that result
 * into a Boolean for a suspended caller through the given continuation.
 */
package best.analytics.remote.roku_tv

import unnamed.RokuTvHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.discovery4.AppLog

class PurchaseQueryListener(
    private val viewModel: ApplicationViewModel,
    private val isInApp: Boolean,
    private val continuation: Continuation<Boolean>,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(
        result: BillingResult,
        list: MutableList<Purchase>
    ) {
        // The log tag only records which query kind this is; the whole purchase list goes into the
        // log as JSON.
        AppLog.logPurchase("initPurchase queryPurchases " + (if (isInApp) "InAPP" else "Subs") + " list=" + Gson().toJson(list))
        // A failed response and an empty list both resume with false, so the caller resumes on
        // every path.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && list.isNotEmpty()) {
            val hasAcknowledged = RokuTvHelper.hasAcknowledgedPurchase(list)

            if (hasAcknowledged) {
                // postValue is used so the pro flag can be set from a billing callback thread. It
                // only ever turns the flag on, never off.
                viewModel._isUserPro.postValue(true)
            }
            continuation.resume(hasAcknowledged)
        } else continuation.resume(false)
    }
}
