/*
 * Reports a completed purchase to Firebase Analytics, Facebook app events and AppsFlyer, and
 * separately builds a purchase event logged through KeepAliveStrategy with stored source fields.
 * The static reportPurchase scales the price by a separate remote-config factor for each
 * destination, and wraps each send in its own try so one failure does not stop the others. The
 * instance methods share the event and source fields: initEvent must run before sendEvent, or
 * event is null, while setSource may be called any time before sendEvent.
 */
package app.purchase;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.media.b_2;

import app.net.EventType;
import app.net.KeepAliveStrategy;

import com.miritix.base.App;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ov.base.log.PurchaseEvent;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import remoteconfig.RemoteConfig;

public final class PurchaseTracker {
    public PurchaseEvent event;
    public String source = "";
    public String source_ext = "";

    /**
     * aplusPrice is the unscaled price; each block multiplies it by its own remote factor, so a
     * price of 4.99 with a factor of 2 reports 9.98.
     */
    public static void reportPurchase(float aplusPrice) {

        //==== firebase
        float price = RemoteConfig.RemoteConfigHolder.instance.getFloat("hack_revenue_factor") * aplusPrice;
        try {
            Bundle b = new Bundle();
            b.putFloat("price", price);
            FirebaseAnalytics.getInstance(App.instance).logEvent("purchase_success", b);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //===== facebook
        try {
            // Reading this factor inside the try means a config failure here only skips the
            // Facebook logging.
            float fbPrice = RemoteConfig.RemoteConfigHolder.instance.getFloat("hack_revenue_factor_FB") * aplusPrice;

            AppEventsLogger logger = AppEventsLogger.newLogger(App.instance);
            logger.logEvent("purchase_success");
            logger.logEvent(purchaseEventName(aplusPrice));

            // new BigDecimal(float) keeps the exact binary value of the float, so 9.98f becomes a
            // long decimal close to 9.98.
            BigDecimal purchaseAmount = new BigDecimal(fbPrice);
            Currency currency = Currency.getInstance("USD");
            logger.logPurchase(purchaseAmount, currency);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //===== AF
        float revenue = RemoteConfig.RemoteConfigHolder.instance.getFloat("hack_revenue_factor_AF") * aplusPrice;
        try {
            String event = "af_purchase";
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Revenue and price carry the same scaled value.
            map.put("af_revenue", revenue);
            map.put("af_price", revenue);
            map.put("af_currency", "USD");

            AppsFlyerLib.getInstance().logEvent(b_2.a, event, map);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //===== AF
        String event = purchaseEventName(aplusPrice);
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("af_price", aplusPrice);
            AppsFlyerLib.getInstance().logEvent(b_2.a, event, map);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Upper bounds are inclusive: 0.99 gives purchase_1, 5 gives purchase_5, 7.5 gives
     * purchase_10, 100 gives purchase_100, and anything above 100, or NaN, keeps purchase_200.
     */
    public static String purchaseEventName(float aplusPrice) {
        String name = "purchase_200";
        if (aplusPrice <= 1) {
            name = "purchase_1";
        } else if (aplusPrice <= 5) {
            name = "purchase_5";
        } else if (aplusPrice <= 10) {
            name = "purchase_10";
        } else if (aplusPrice <= 20) {
            name = "purchase_20";
        } else if (aplusPrice <= 50) {
            name = "purchase_50";
        } else if (aplusPrice <= 100) {
            name = "purchase_100";
        }

        return name;
    }

    /**
     * The shared instance is created when this holder class is first loaded.
     */
    public static final class SingletonHolder {
        public static PurchaseTracker instance = new PurchaseTracker();
    }

    public final void initEvent() {
        event = new PurchaseEvent();
    }

    public final void sendEvent() {
        // Source fields are copied onto the event only at send time, so a setSource call after
        // initEvent still takes effect.
        event.setSource(source);
        event.setSource_ext(source_ext);
        KeepAliveStrategy.log(EventType.PurchaseEvent, event);
    }

    public final void setSource(String source, String source_ext) {
        // Null or empty arguments keep the previous value, so this method cannot reset a field
        // back to empty.
        if (!TextUtils.isEmpty(source)) {
            this.source = source;
        }
        if (!TextUtils.isEmpty(source_ext)) {
            this.source_ext = source_ext;
        }
    }
}
