/*
 * Receives the subscription half of a purchase review, which is queried only when subscriptions
 * are supported. A non-empty list is logged as review_order_resp under the review tag and passed
 * to onPurchasesUpdated; an empty list is ignored whatever the response code.
 */
package app.billing2;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class SubsReviewOrderListener implements PurchasesResponseListener {
    public final QueryPurchasesTask parent;
    public final String type;

    public SubsReviewOrderListener(QueryPurchasesTask parent, String type) {
        this.parent = parent;
        this.type = type;
    }

    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List purchaseList) {
        if (!purchaseList.isEmpty()) {
            int count = purchaseList.size();
            PurchaseManager manager = this.parent.owner;
            manager.purchaseEventTracker.reportSimpleEvent(this.type, "", "review_order_resp", count,
                    PurchaseManager.getOrderSummary(manager, purchaseList));
            this.parent.owner.onPurchasesUpdated(result, purchaseList);
        }
    }
}
