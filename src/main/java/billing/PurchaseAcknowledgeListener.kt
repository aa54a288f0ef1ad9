/*
 * Receives the Play Billing acknowledgement result for one purchase and resumes a waiting
 * coroutine with whether it succeeded. It always logs the purchase JSON first. An OK response code
 * logs success, reports the purchase through the view model's eventPurchase before resuming, and
 * resumes with true. Any other code logs an error and resumes with false.
 */
package billing

import best.ldyt.remote.roku_tv.subscribe.SubscribeViewModel
import app.discovery4.AppLog
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PurchaseAcknowledgeListener(
    private val viewModel: SubscribeViewModel,
    private val purchase:Purchase,
    private val continuation: Continuation<Boolean>
) :
    AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        AppLog.logPurchase("confirmPurchase =${purchase.originalJson} ")
        if (billingResult.responseCode == BillingResponseCode.OK) {
            AppLog.logPurchase("confirmPurchase Success ")
            viewModel.eventPurchase(purchase)
            continuation.resume(true)
        } else {
            AppLog.logPurchase("confirmPurchase err ")
            continuation.resume(false)
        }
    }
}
