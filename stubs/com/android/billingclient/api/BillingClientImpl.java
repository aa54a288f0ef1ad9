// Stand-in for Google Play Billing (not served): no store on this host, so it answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Connects at once, owns nothing, lists no products, and a purchase flow ends as cancelled.
 * Answers go to the main thread, as the real client's do.
 */
final class BillingClientImpl extends BillingClient {

    // Test hook: package-private, so only code in this package (the tests) can fill them; app code cannot.
    static final List<Purchase> inAppPurchases = new ArrayList<>();
    static final List<Purchase> subsPurchases = new ArrayList<>();
    static final List<ProductDetails> products = new ArrayList<>();
    // Test hook: a test that plays a paying user puts the purchases here; the next flow ends with them.
    static final List<Purchase> flowPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    BillingClientImpl(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return disconnected();
        List<Purchase> paid;
        synchronized (flowPurchases) {
            paid = new ArrayList<>(flowPurchases);
            flowPurchases.clear();
        }
        if (!paid.isEmpty()) {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), paid));
            return result(BillingResponseCode.OK, "");
        }
        // No purchase screen exists here: the flow closes without buying anything.
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "No store on this host: purchase not made."), null));
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        synchronized (products) {
            for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
                for (ProductDetails details : products) {
                    if (details.getProductId().equals(wanted.getProductId())
                            && details.getProductType().equals(wanted.getProductType())) {
                        found.add(details);
                    }
                }
            }
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    private static List<Purchase> owned(String productType) {
        return ProductType.SUBS.equals(productType) ? subsPurchases : inAppPurchases;
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> list = owned(params.getProductType());
        List<Purchase> copy;
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), copy));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        BillingResult answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Purchase not found.");
        for (List<Purchase> list : new List[] {inAppPurchases, subsPurchases}) {
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        // Later queries report it acknowledged, as the store would.
                        list.set(i, purchase.acknowledged());
                        answer = result(BillingResponseCode.OK, "");
                    }
                }
            }
        }
        BillingResult done = answer;
        main.post(() -> listener.onAcknowledgePurchaseResponse(done));
    }
}
