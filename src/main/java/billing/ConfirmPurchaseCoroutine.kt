/*
 * Confirms each purchase through the view model, then fires either the success event or
 * eventPurchase(true) and posts the overall result to _confirmPurchaseStatus.
 */
package billing

import best.ldyt.remote.roku_tv.subscribe.SubscribeViewModel
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import app.discovery4.AppLog

suspend fun confirmPurchaseCoroutine(list: MutableList<Purchase>, viewModel: SubscribeViewModel) {
    AppLog.logPurchase(Gson().let {
        "start confirmPurchase =${it.toJson(list)} "
    })
    var succeed = true
    // Every purchase is confirmed even after one fails, and an empty list leaves succeed true.
    list.forEach {
        val single = with(viewModel) { it.singleConfirmPurchase() }.first
        if (!single) succeed = false
    }
    if (succeed) {
        viewModel.eventPurchaseSuccess()
    } else {
        viewModel.eventPurchase(true)
    }
    viewModel._confirmPurchaseStatus.postValue(succeed)
}
