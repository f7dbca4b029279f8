/*
 * Fetches purchases the account already owns so they can be processed again. In-app purchases are
 * always queried; subscriptions only when the client reports that feature as supported. Both
 * replies go to listeners that log non-empty lists under type and pass them to onPurchasesUpdated.
 */
package app.billing2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

public final class QueryPurchasesTask
        implements Runnable {

    public final PurchaseManager owner;
    public final String type;

    public QueryPurchasesTask(PurchaseManager owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
        // Product types are fixed strings here; the type field is only a tag for the listeners,
        // and ReviewOrderTask sets it to a random review id.
        builder.setProductType("inapp");
        QueryPurchasesParams inappParams = builder.build();
        BillingClient billingClient = this.owner.billingClient;
        // The call is asynchronous, so the feature check below runs without waiting for this
        // reply.
        billingClient.queryPurchasesAsync(inappParams, new ReviewOrderListener(this, this.type));
        BillingClient client = this.owner.billingClient;
        // A client that is not connected reports a disconnected result, which also skips the
        // subscription query.
        BillingResult result = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        // Subscriptions are only queried when the check above reported success.
        if (result.getResponseCode() == 0) {
            QueryPurchasesParams.Builder subsBuilder = QueryPurchasesParams.newBuilder();
            subsBuilder.setProductType("subs");
            QueryPurchasesParams subsParams = subsBuilder.build();
            BillingClient subsClient = this.owner.billingClient;
            subsClient.queryPurchasesAsync(subsParams, new SubsReviewOrderListener(this, this.type));
        }
    }
}
