/*
 * Wraps one Play Billing client in shared calls. startConnection comes first; after it, callers
 * query product details, launch the purchase flow, query owned purchases or acknowledge one. Every
 * call reads the lateinit billingClient, so each one throws until that field is assigned. Purchase
 * updates arriving in onPurchasesUpdated are logged and passed on to all listeners in the list.
 */
package billing

import android.app.Activity
import app.discovery4.AppLog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import purchase.PurchasesUpdateListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one Play Billing client of the app (built in ApplicationViewModel.initPurchase). Purchase
 * results go to every registered listener (each subscribe screen's view model).
 */
object BillingManager : PurchasesUpdatedListener {

    lateinit var billingClient: BillingClient

    /**
     * Copy-on-write lets a listener add or remove itself while onPurchasesUpdated iterates,
     * without a ConcurrentModificationException. A listener added twice gets each update twice.
     */
    val listeners: MutableList<PurchasesUpdateListener> = CopyOnWriteArrayList()

    /** connected runs once the client is ready (at once if it already is), else disconnected. */
    fun startConnection(connected: () -> Unit, disconnected: () -> Unit) {
        // A ready client skips the setup round trip, so connected runs synchronously on the
        // caller's thread.
        if (billingClient.isReady) {
            connected()
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                AppLog.billing("startConnection ${billingResult.responseCode} ${billingResult.debugMessage}")
                // Any response code other than OK counts as a failure. A later service disconnect
                // also calls disconnected, so it can run after connected already did.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) connected() else disconnected()
            }

            override fun onBillingServiceDisconnected() {
                disconnected()
            }
        })
    }

    /** An empty offer token (in-app product) is not passed on. */
    fun startFlow(activity: Activity, productDetails: ProductDetails, offerToken: String, result: (Boolean, String) -> Unit) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        if (offerToken.isNotEmpty()) params.setOfferToken(offerToken)
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        // OK here only means the purchase screen was launched. The purchase's outcome arrives
        // later through onPurchasesUpdated.
        result(billingResult.responseCode == BillingClient.BillingResponseCode.OK, billingResult.toString())
    }

    fun queryProductDetails(productId: String, isInApp: Boolean, listener: ProductDetailsResponseListener) {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
            .setProductType(productType(isInApp)).build()
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build(), listener)
    }

    /** isInApp true asks for one-time purchases, false for subscriptions. */
    fun queryPurchases(isInApp: Boolean, listener: PurchasesResponseListener) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType(isInApp)).build(), listener)
    }

    /** Acknowledges the purchase with the store. */
    fun confirmPurchase(purchase: Purchase, listener: AcknowledgePurchaseResponseListener) {
        // Only the purchase token is sent, and the store's answer reaches the listener
        // asynchronously.
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(), listener
        )
    }

    private fun productType(isInApp: Boolean) =
        if (isInApp) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        AppLog.billing("onPurchasesUpdated ${billingResult.responseCode} $purchases")
        // purchases can be null, and each listener gets it unchanged, so each listener must handle
        // null itself.
        listeners.forEach { it.onPurchasesUpdated(billingResult, purchases) }
    }
}
