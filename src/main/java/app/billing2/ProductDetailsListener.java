/*
 * Handles the details reply for a single purchase request started by QueryProductDetailsTask. A
 * successful, non-empty list is cached under type. Only when exactly one product comes back does
 * it queue a LaunchBillingFlowTask through runWhenReady, passing sku as that task's offerToken. A
 * failed call, or a success with an empty list, reports sku_detail_error to the callback, which
 * must be a DialogHelper.
 */
package app.billing2;

import android.app.Activity;

import java.util.List;

public final class ProductDetailsListener implements com.android.billingclient.api.ProductDetailsResponseListener {
    public final QueryProductDetailsTask owner;
    public final String type;
    public final Activity activity;
    public final String sku;

    public ProductDetailsListener(QueryProductDetailsTask owner, String type, Activity activity, String sku) {
        this.owner = owner;
        this.type = type;
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onProductDetailsResponse(com.android.billingclient.api.BillingResult result, List productDetailsList) {
        if (result.getResponseCode() == 0 && productDetailsList.size() >= 1) {
            this.owner.owner.cacheProductDetails(this.type, productDetailsList);
            // Two or more products are cached but start no purchase.
            if (productDetailsList.size() == 1) {
                PurchaseManager manager = this.owner.owner;
                com.android.billingclient.api.ProductDetails details = (com.android.billingclient.api.ProductDetails) productDetailsList.get(0);
                manager.runWhenReady(new LaunchBillingFlowTask(manager, details, this.sku, this.activity));
            }
        } else {
            String message;

            if (result.getResponseCode() == 0) {
                message = "Didn't find SkuDetail.";
            } else {
                message = result.getDebugMessage();
            }
            ((DialogHelper) this.owner.owner.callback).reportError("sku_detail_error", message);
        }
    }
}
