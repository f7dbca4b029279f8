package app.billing2;

import java.util.UUID;

/**
 * Starts one review of existing purchases.
 */
public final class ReviewOrderTask
        implements Runnable {

    public final PurchaseManager owner;

    public ReviewOrderTask(PurchaseManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PurchaseManager owner = this.owner;
        // Each review run is tagged with its own id so the response events can be matched.
        String reviewId = UUID.randomUUID().toString();
        // The start event is logged with count 0 before any query is queued.
        owner.purchaseEventTracker.reportSimpleEvent(reviewId, "", "review_order", 0, "null");
        // Both tasks are queued through runWhenReady, in this order; the second fetches the details of store goods not known yet.
        owner.runWhenReady(new QueryPurchasesTask(owner, reviewId));
        owner.runWhenReady(new com.miritix.biz.business.home.message.rong.mvp.ConversationTask(owner, 1));
    }
}
