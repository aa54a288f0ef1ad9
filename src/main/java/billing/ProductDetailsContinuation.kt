/*
 * Turns a callback of success flag, product list and error message into resuming a coroutine that
 * waits for one ProductDetails. It resumes with the first product when the call succeeds and the
 * list is non-empty, and with null otherwise. The message is ignored.
 */
package billing

import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ProductDetailsContinuation(private val continuation: Continuation<ProductDetails?>) :
    Function3<Boolean, List<ProductDetails>, String?, Unit> {

    override fun invoke(success: Boolean, productDetails: List<ProductDetails>, errorMessage: String?) {
        if (success) {
            if (productDetails.isNotEmpty()) {
                continuation.resume(productDetails.first())
            } else {
                continuation.resume(null)
            }
        } else {
            continuation.resume(null)
        }
    }
}
