/*
 * Receives the in-app half of a purchase review. A non-empty list is logged as review_order_resp,
 * with its count and an order summary, under the review tag. It is then passed to
 * onPurchasesUpdated as if it were a fresh update.
 */
package app.billing2;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class ReviewOrderListener implements PurchasesResponseListener {
    public final QueryPurchasesTask parent;
    public final String type;

    public ReviewOrderListener(QueryPurchasesTask parent, String type) {
        this.parent = parent;
        this.type = type;
    }

    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List purchaseList) {
        // The response code is not checked; only whether the list has entries decides.
        if (!purchaseList.isEmpty()) {
            int count = purchaseList.size();
            PurchaseManager manager = this.parent.owner;
            manager.purchaseEventTracker.reportSimpleEvent(this.type, "", "review_order_resp", count,
                    PurchaseManager.getOrderSummary(manager, purchaseList));
            this.parent.owner.onPurchasesUpdated(result, purchaseList);
        }
    }
}
