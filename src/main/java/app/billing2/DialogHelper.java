package app.billing2;

import android.app.Activity;
import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;

import app.purchase.PurchaseTracker;
import app.ui.LoadingDialog;

/**
 * Runs purchases through the store: it starts the store's purchase flow for one product and is the
 * PurchaseManager's callback for the outcome, which goes to the listener of the screen that
 * started it.
 */
public final class DialogHelper implements PurchaseManager.PurchaseCallback {

    /** Told when a purchase has gone through; it receives the product id. */
    public interface ItemListener {
        void onFinish(String itemCode);
    }

    public interface OnFinishListener extends ItemListener {
    }

    public static final class Holder {
        public static final DialogHelper INSTANCE = DialogHelper.instance;
        public static final DialogHelper instance = INSTANCE;
    }

    public static final class PurchaseCoordinatorHolder {
        public static final DialogHelper INSTANCE = Holder.INSTANCE;
        public static final DialogHelper instance = INSTANCE;
        public static final DialogHelper coordinator = INSTANCE;
    }

    public static final DialogHelper instance = new DialogHelper();

    public PurchaseManager purchaseManager;
    /** The in-app products the app sells. */
    public List<String> itemIds;
    /** Listener of the subscription dialog's purchases. */
    public ItemListener listener;
    /** Listener of the subscription page's purchases. */
    public ItemListener googlePurchaseListener;
    /** Listener of the recharge screens' purchases. */
    public ItemListener itemListener;
    /** Listener of the purchase under way. */
    public ItemListener finishListener;
    public Dialog pendingDialog;
    public Dialog dialog;
    public LoadingDialog loadingDialog;
    /** The price shown for each product bought, by product id. */
    public final HashMap<String, Float> productPrices = new HashMap<>();

    /** The first product of the purchase, or "" for none. */
    public static String getProductId(Purchase purchase) {
        if (purchase == null || purchase.getProducts().isEmpty()) {
            return "";
        }
        return purchase.getProducts().get(0);
    }

    /** The purchases the store reported as owned. */
    public List<Purchase> getPurchases() {
        return purchaseManager == null ? null : (List) purchaseManager.purchases;
    }

    /** From the subscription dialog. */
    public void purchase(Activity activity, String productId, Float price, boolean subscription, String paySource, String referId) {
        launch(activity, productId, price, subscription, paySource, referId, listener);
    }

    /** From the subscription page. */
    public void openGooglePurchase2(Activity activity, String productId, Float price, boolean subscription, String paySource, String referId) {
        launch(activity, productId, price, subscription, paySource, referId, googlePurchaseListener);
    }

    /** From the recharge screens. */
    public void startPurchase(Activity activity, String productId, Float price, boolean subscription, String paySource, String referId) {
        launch(activity, productId, price, subscription, paySource, referId, itemListener);
    }

    public void showPurchaseDialog(Activity activity, String productId, Float price, boolean subscription, String paySource, String referId) {
        launch(activity, productId, price, subscription, paySource, referId, itemListener);
    }

    /**
     * Shows the loading dialog and asks the store for the product; its details start the purchase
     * flow (ProductDetailsListener).
     */
    private void launch(Activity activity, String productId, Float price, boolean subscription, String paySource,
                        String referId, ItemListener finish) {
        if (activity == null || purchaseManager == null || productId == null || productId.isEmpty()) {
            return;
        }
        finishListener = finish;
        productPrices.put(productId, price);
        PurchaseTracker.SingletonHolder.instance.setSource(paySource, referId);
        LoadingDialog.init(activity);
        loadingDialog = LoadingDialog.ActivityHelperHolder.INSTANCE;
        loadingDialog.showNonCancelable();
        String type = subscription ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(type).build()));
        purchaseManager.runWhenReady(new QueryProductDetailsTask(purchaseManager, params, type, activity, productId));
    }

    /** A purchase step failed: the loading dialog closes and the failure is reported. */
    public void reportError(String code, String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        PurchaseTracker tracker = PurchaseTracker.SingletonHolder.instance;
        tracker.initEvent();
        tracker.event.setEvent(code);
        tracker.event.setExt(message);
        tracker.sendEvent();
    }
}
