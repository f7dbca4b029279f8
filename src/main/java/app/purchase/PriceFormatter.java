package app.purchase;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.UserVipInfoListBean;

import java.util.List;

import app.billing2.DialogHelper;
import app.billing2.PurchaseManager;
import app.product.ProductInfo;
import store.CoinRatioCalculator;

/**
 * Price texts: the store's localized price when Play Billing has given the product's details,
 * else the server's price in US dollars; payments outside the store show the local rupee price
 * where the server gives one.
 */
public final class PriceFormatter {

    public static String format(UserVipInfoListBean item) {
        return format(item.getGoodsCode(), item.getPrice());
    }

    public static String format(CommonBean.IyhStoreGoodsInfo info) {
        return format(info.getCode(), info.getPrice());
    }

    public static String formatPrice(CoinRatioCalculator order, String payChannel) {
        CommonBean.IyhStoreGoodsInfo goods = order.goodsInfo;
        if (goods == null) {
            return "";
        }
        if (!"GP".equals(payChannel) && !TextUtils.isEmpty(goods.getLocalPaymentPriceRupee())) {
            return "₹" + goods.getLocalPaymentPriceRupee();
        }
        return format(goods);
    }

    private static String format(String productId, String price) {
        String storePrice = storePrice(productId);
        if (storePrice != null) {
            return storePrice;
        }
        return TextUtils.isEmpty(price) ? "" : "$" + price;
    }

    /** The price that Play Billing shows for the product, or null when its details are not known. */
    private static String storePrice(String productId) {
        PurchaseManager manager = DialogHelper.PurchaseCoordinatorHolder.INSTANCE.purchaseManager;
        if (manager == null || productId == null) {
            return null;
        }
        ProductInfo product = manager.productDetails.get(productId);
        ProductDetails details = product == null ? null : product.getDetails();
        if (details == null) {
            return null;
        }
        ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
        if (oneTime != null) {
            return oneTime.getFormattedPrice();
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        return phases.isEmpty() ? null : phases.get(0).getFormattedPrice();
    }
}
