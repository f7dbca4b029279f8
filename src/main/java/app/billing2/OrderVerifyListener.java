/*
 * Handles the server's verification answer for one store purchase, using the helper, order number,
 * product id and purchase captured at construction. onSuccess first logs the answer through the
 * PurchaseManager's event tracker. On code 0 it records the purchase on the manager and queues one
 * store task there. A non-zero code or onError goes to DialogHelper.reportError, which closes the
 * loading dialog and sends a failure event.
 */
package app.billing2;

import app.common.ResponseHandler;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.ov.network.biz.entity.RespBody;

/**
 * The server's answer to one order sent for verification: a verified subscription is
 * acknowledged, verified coins are consumed, anything else is reported as an error.
 */
public final class OrderVerifyListener extends ResponseHandler<RespBody<?>> {
    public final DialogHelper helper;
    public final String orderNo;
    public final String productId;
    public final Purchase purchase;

    public OrderVerifyListener(DialogHelper helper, String orderNo, String productId, Purchase purchase) {
        this.helper = helper;
        this.orderNo = orderNo;
        this.productId = productId;
        this.purchase = purchase;
    }

    @Override
    public void onSuccess(RespBody<?> resp) {
        PurchaseManager manager = helper.purchaseManager;
        // A null response is logged as code -1 with message "null"; since -1 is not 0, it then
        // takes the error path.
        int code = resp == null ? -1 : resp.getCode();
        String msg = resp == null ? "null" : resp.getMsg();
        manager.purchaseEventTracker.reportPurchaseEvent(orderNo, productId, "verify_order_resp", code, msg);
        if (code != 0) {
            helper.reportError("verify_order_error", msg);
            return;
        }
        manager.lastPurchase = purchase;
        // The contains check keeps the manager's purchase list free of duplicates when the same
        // purchase is verified again.
        if (!manager.purchases.contains(purchase)) {
            manager.purchases.add(purchase);
        }
        // ConsumeTask acknowledges and AcknowledgeTask consumes (see their bodies).
        if (manager.productDetails.get(productId) instanceof app.product.SubsProductInfo) {
            // This branch runs only when productDetails holds SubsProductInfo for the id; a
            // product with no cached entry fails instanceof and goes to the else branch.
            manager.runWhenReady(new ConsumeTask(manager, AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build()));
        } else {
            manager.runWhenReady(new AcknowledgeTask(manager, ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null throwable is reported with the message "null".
        helper.reportError("verify_order_error", e == null ? "null" : e.getMessage());
    }
}
