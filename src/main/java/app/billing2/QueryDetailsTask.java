/*
 * Looks up details for a batch of skus of one product type without buying anything. run() turns
 * each sku into a Product entry and sends them all in a single queryProductDetailsAsync call.
 * SkuDetailsListener then caches whatever comes back under the same type.
 */
package app.billing2;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

public final class QueryDetailsTask
        implements Runnable {

    public final PurchaseManager owner;
    public final List skus;
    public final String type;

    public QueryDetailsTask(PurchaseManager owner, String type, ArrayList skus) {
        this.owner = owner;
        this.skus = skus;
        this.type = type;
    }

    @Override
    public void run() {
        PurchaseManager owner = this.owner;
        List skuList = this.skus;
        String type = this.type;
        ArrayList products = new ArrayList<>();
        for (int i = 0; i < skuList.size(); ++i) {
            QueryProductDetailsParams.Product d;
            QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
            product.setProductId(((String) skuList.get(i)));
            // Every entry shares this task's type, so one task cannot mix subscriptions and in-app
            // products.
            product.setProductType(type);
            d = product.build();
            products.add(d);
        }

        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        QueryProductDetailsParams params;
        builder.setProductList(products);
        params = builder.build();
        owner.billingClient.queryProductDetailsAsync(params, new SkuDetailsListener(owner, type));
    }
}
