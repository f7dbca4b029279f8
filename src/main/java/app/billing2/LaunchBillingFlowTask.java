package app.billing2;

import android.app.Activity;

import com.android.billingclient.api.j_2;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds purchase parameters for one product and starts the billing flow. Every outcome is logged,
 * and non-zero codes are reported.
 */
public final class LaunchBillingFlowTask implements Runnable {
    public final com.android.billingclient.api.o details;
    public final Activity activity;
    /**
     * Despite its name, this holds the sku that ProductDetailsListener passes in. It goes into the
     * builder and the final log.
     */
    public final String offerToken;
    public final PurchaseManager owner;

    public LaunchBillingFlowTask(PurchaseManager owner, com.android.billingclient.api.o details, String offerToken, Activity activity) {
        this.owner = owner;
        this.details = details;
        this.offerToken = offerToken;
        this.activity = activity;
    }

    @Override
    public final void run() {
        j_2.a_2 buyParamsBuilder;
        int responseCode;
        String message;
        com.android.billingclient.api.k_2 result;

        // Only "subs" and "inapp" details start a flow. Any other type leaves result null, which
        // becomes code 6 below.
        if (Objects.equals(this.details.d, "subs")) {

            List offers = this.details.h;
            // Subscription details without an offer list also leave result null.
            if (offers == null) {
                result = null;
            } else {
                // The first offer is always the one bought.
                String subsOfferToken = ((com.android.billingclient.api.o.d_2) offers.get(0)).a;
                j_2.b_2.a_2 builder = new j_2.b_2.a_2();
                builder.a = this.details;
                if (this.details.a() != null) {
                    String token = this.details.a().b;
                    if (token != null) {
                        builder.b = token;
                    }
                }

                // This replaces any token set just above, so for subscriptions the first offer's
                // token always wins.
                builder.b = subsOfferToken;
                // These checks throw if details are missing, or if a product with offers has no
                // token.
                zzaa.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                if (builder.a.h != null) {
                    zzaa.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }

                // Each flow buys exactly one product.
                ImmutableList productParams = ImmutableList.of(new j_2.b_2(builder));
                buyParamsBuilder = new j_2.a_2();
                buyParamsBuilder.a = this.offerToken;
                ArrayList buyProductList = new ArrayList<>(productParams);
                buyParamsBuilder.b = buyProductList;
                j_2 buyParams = buyParamsBuilder.a();
                result = this.owner.billingClient.b(this.activity, buyParams);
            }

        } else {
            if (Objects.equals(this.details.d, "inapp")) {

                j_2.b_2.a_2 builder = new j_2.b_2.a_2();
                builder.a = this.details;
                if (this.details.a() != null) {
                    String token = this.details.a().b;
                    if (token != null) {
                        builder.b = token;
                    }
                }

                zzaa.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                // For in-app items only the token from a() can satisfy this check.
                if (builder.a.h != null) {
                    zzaa.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }

                ImmutableList productParams = ImmutableList.of(new j_2.b_2(builder));
                buyParamsBuilder = new j_2.a_2();
                buyParamsBuilder.a = this.offerToken;
                ArrayList buyProductList = new ArrayList<>(productParams);
                buyParamsBuilder.b = buyProductList;

                j_2 buyParams = buyParamsBuilder.a();
                result = this.owner.billingClient.b(this.activity, buyParams);
            } else {
                result = null;
            }
        }

        // With a null result the message is empty.
        if (result == null) {
            message = "";
        } else {
            message = result.b;
        }

        // The flow could not be started for this product type.
        if (result == null) {
            responseCode = 6;
        } else {
            responseCode = result.a;
        }

        // Only non-zero codes are reported. The callback must be a BroadcasterRoom or the cast
        // throws.
        if (responseCode != 0) {
            ((BroadcasterRoom) this.owner.callback).reportError("launcher_buy_flow_error", message);
        }

        // Logged for every outcome, success included.
        this.owner.eventTracker.logPayEvent(this.offerToken, this.details.c, "launch_pay", responseCode, message);
    }
}
