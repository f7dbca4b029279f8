package app.billing2;

import java.util.ArrayList;

/**
 * Receives product-details results and caches them under the queried type.
 */
public final class SkuDetailsListener implements com.android.billingclient.api.p_2 {
    public final PurchaseManager owner;
    public final String type;

    public SkuDetailsListener(PurchaseManager owner, String str) {
        this.owner = owner;
        this.type = str;
    }

    @Override
    public void a(com.android.billingclient.api.k_2 result, ArrayList detailsList) {
        // The response code is always logged, whatever the outcome.
        Object[] initArgs = new Object[]{"GP 查询skuList详情结果 responseCode= " + result.a};
        com.blankj.utilcode.util.k_2.d.a();
        com.blankj.utilcode.util.k_2.e("", 4, initArgs);
        // Only a zero code with at least one entry updates the cache. Failures and empty lists are
        // only logged.
        if (result.a == 0 && detailsList.size() != 0) {
            this.owner.cacheProductDetails(this.type, detailsList);
        }
    }
}
