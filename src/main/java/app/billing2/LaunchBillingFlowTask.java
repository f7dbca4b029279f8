/*
 * Starts one Play purchase flow for a single product and records how it went. A subscription is
 * launched with its first offer's token; an in-app product is launched with its details alone. Any
 * other product type, or a subscription whose offer list is null, launches nothing and counts as
 * response code 6 with an empty message. A non-zero code is also sent to the manager's callback as
 * launcher_buy_flow_error, and every run ends with one launch_pay event.
 */
package app.billing2;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LaunchBillingFlowTask implements Runnable {
    public final ProductDetails details;
    public final Activity activity;
    public final String offerToken;
    public final PurchaseManager owner;

    public LaunchBillingFlowTask(PurchaseManager owner, ProductDetails details, String offerToken, Activity activity) {
        this.owner = owner;
        this.details = details;
        this.offerToken = offerToken;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BillingFlowParams.Builder buyParamsBuilder;
        int responseCode;
        String message;
        BillingResult result;

        if (Objects.equals(this.details.getProductType(), "subs")) {

            // A null list skips the launch and leaves result null, so it is reported below as code
            // 6.
            List offers = this.details.getSubscriptionOfferDetails();
            if (offers == null) {
                result = null;
            } else {
                // Only the first offer is used; an empty, non-null list makes get(0) throw.
                String subsOfferToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                builder.setProductDetails(this.details);

                // This replaces any token set by setProductDetails, so for subscriptions the first
                // offer's token always wins.
                builder.setOfferToken(subsOfferToken);

                // Each flow buys exactly one product. build() throws if a product with offers has
                // no token.
                ImmutableList productParams = ImmutableList.of(builder.build());
                buyParamsBuilder = BillingFlowParams.newBuilder();
                buyParamsBuilder.setObfuscatedAccountId(this.offerToken);
                ArrayList buyProductList = new ArrayList<>(productParams);
                buyParamsBuilder.setProductDetailsParamsList(buyProductList);
                BillingFlowParams buyParams = buyParamsBuilder.build();
                result = this.owner.billingClient.launchBillingFlow(this.activity, buyParams);
            }

        } else {
            // Objects.equals tolerates a null product type, which fails both checks and ends in
            // the null result.
            if (Objects.equals(this.details.getProductType(), "inapp")) {

                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                // For in-app items the token comes from the one-time purchase offer.
                builder.setProductDetails(this.details);

                ImmutableList productParams = ImmutableList.of(builder.build());
                buyParamsBuilder = BillingFlowParams.newBuilder();
                buyParamsBuilder.setObfuscatedAccountId(this.offerToken);
                ArrayList buyProductList = new ArrayList<>(productParams);
                buyParamsBuilder.setProductDetailsParamsList(buyProductList);

                BillingFlowParams buyParams = buyParamsBuilder.build();
                result = this.owner.billingClient.launchBillingFlow(this.activity, buyParams);
            } else {
                result = null;
            }
        }

        // A null result gives an empty message; otherwise the client's debug message goes into
        // both the error report and the event.
        if (result == null) {
            message = "";
        } else {
            message = result.getDebugMessage();
        }

        // The flow could not be started for this product type.
        if (result == null) {
            responseCode = 6;
        } else {
            responseCode = result.getResponseCode();
        }

        // Only non-zero codes are reported. The callback must be a DialogHelper or the cast
        // throws.
        if (responseCode != 0) {
            ((DialogHelper) this.owner.callback).reportError("launcher_buy_flow_error", message);
        }

        // This also runs on success with code 0; after a failed launch, the event carries the same
        // code and message as the error report.
        this.owner.purchaseEventTracker.reportPurchaseEvent(this.offerToken, this.details.getProductId(), "launch_pay", responseCode, message);
    }
}
