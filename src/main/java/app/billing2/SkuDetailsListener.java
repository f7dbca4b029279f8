/*
 * Receives the reply to a batch details query. It logs the response code on every call and caches
 * the list under type only when the call succeeded with at least one product; a failure is only
 * logged.
 */
package app.billing2;

import java.util.List;

public final class SkuDetailsListener implements com.android.billingclient.api.ProductDetailsResponseListener {
    public final PurchaseManager owner;
    public final String type;

    public SkuDetailsListener(PurchaseManager owner, String str) {
        this.owner = owner;
        this.type = str;
    }

    @Override
    public void onProductDetailsResponse(com.android.billingclient.api.BillingResult result, List detailsList) {
        Object[] initArgs = new Object[]{"GP 查询skuList详情结果 responseCode= " + result.getResponseCode()};
        com.blankj.utilcode.util.LogUtils.i(initArgs);
        if (result.getResponseCode() == 0 && detailsList.size() != 0) {
            this.owner.cacheProductDetails(this.type, detailsList);
        }
    }
}
