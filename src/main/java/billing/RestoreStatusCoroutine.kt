/*
 * Queries purchases with both true and false, and posts true to _restoreStatus when either
 * result's second element is non-empty.
 */
package billing

import best.ldyt.remote.roku_tv.subscribe.SubscribeViewModel

suspend fun restoreStatus(viewModel: SubscribeViewModel) {
    val isBillingPurchase = !viewModel.queryPurchases(true).second.isNullOrEmpty()
    val isBillingSubs = !viewModel.queryPurchases(false).second.isNullOrEmpty()
    viewModel._restoreStatus.postValue(isBillingPurchase || isBillingSubs)
}
