package app.billing2;

import com.android.billingclient.api.s_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one product-details query covering every SKU of a single product type.
 */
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
            s_2.b_2 d;
            s_2.b_2.a_2 product = new s_2.b_2.a_2();
            // Each entry must be a String; any other element throws ClassCastException.
            product.a = (((String) skuList.get(i)));
            // Every product in this query gets the same type.
            product.b = (type);
            d = product.a();
            products.add(d);
        }

        s_2.a_2 builder = new s_2.a_2();
        s_2 params;
        builder.a(products);
        params = new s_2(builder);
        // The listener keeps the type so the results are cached under it.
        owner.billingClient.c(params, new SkuDetailsListener(owner, type));
    }
}
