package purchase

import best.ldyt.remote.roku_tv.subscribe.SubscribeViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/** Hands a purchase flow's result (passed on by BillingManager) to the subscribe view model. */
class PurchasesUpdateListener(private val viewModel: SubscribeViewModel) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        viewModel.confirmPurchase(billingResult.responseCode == BillingClient.BillingResponseCode.OK, billingResult, purchases)
    }
}
