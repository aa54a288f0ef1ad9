/*
 * Turns a Play Billing purchases query into a Boolean for a suspended coroutine. The whole list is
 * logged as JSON. Only an OK response with at least one purchase is passed to
 * RokuTvHelper.hasAcknowledgedPurchase, whose answer becomes the result. An error code or an empty
 * list resumes with false.
 */
package billing

import app.discovery4.AppLog
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.gson.Gson
import unnamed.RokuTvHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PurchasesQueryListener(private val continuation: Continuation<Boolean>) :
    PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        AppLog.logPurchase("initPurchase queryPurchases InAPP list=" + Gson().toJson(list))
        if (result.responseCode == BillingResponseCode.OK && list.isNotEmpty()) {
            continuation.resume(RokuTvHelper.hasAcknowledgedPurchase(list))
        } else {
            continuation.resume(false)
        }
    }
}
