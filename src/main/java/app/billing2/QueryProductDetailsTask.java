/*
 * Builds the caller-prepared query params only when the task runs and sends them to
 * queryProductDetailsAsync. It hands type, activity and sku to a ProductDetailsListener, which
 * caches the reply and may launch the purchase.
 */
package app.billing2;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

public final class QueryProductDetailsTask implements Runnable {
    public final Activity activity;
    public final String sku;
    public final String type;
    public final app.billing2.PurchaseManager owner;
    public final QueryProductDetailsParams.Builder params;

    public QueryProductDetailsTask(app.billing2.PurchaseManager owner, QueryProductDetailsParams.Builder params, String type, Activity activity, String sku) {
        this.owner = owner;
        this.params = params;
        this.type = type;
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public final void run() {
        BillingClient billingClient = this.owner.billingClient;
        QueryProductDetailsParams queryParams = this.params.build();
        // The listener receives this task rather than the manager and reaches the manager through
        // the owner field.
        ProductDetailsListener listener = new ProductDetailsListener(this, this.type, this.activity, this.sku);
        billingClient.queryProductDetailsAsync(queryParams, listener);
    }
}
