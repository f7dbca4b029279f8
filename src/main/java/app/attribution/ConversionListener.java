/*
 * Receives AppsFlyer install-attribution callbacks. On success it passes the whole conversion map
 * to TrackingParams.trackInstall, then copies nine known attribution fields into shared
 * preferences for the Application it was built with. The open-attribution callback and both
 * failure callbacks do nothing.
 */
package app.attribution;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;

import app.locale.SharedPrefsHelper;
import app.locale.TrackingParams;

import java.util.Map;

public final class ConversionListener implements AppsFlyerConversionListener {

    public final Application application;

    public ConversionListener(Application application) {
        this.application = application;
    }

    @Override
    public final void onAppOpenAttribution(Map<String, String> conversionData) {
    }

    @Override
    public final void onAttributionFailure(String errorMessage) {
    }

    @Override
    public final void onConversionDataFail(String errorMessage) {
    }

    /**
     * Each key is stored under its own name except media_source, which is saved as utm_source.
     * Keys that are missing or map to null are skipped, so this call leaves any value already
     * stored under that name untouched.
     */
    @Override
    public final void onConversionDataSuccess(Map<String, Object> conversionData) {
        Application app = this.application;
        try {
            // Runs before any preference write, so if it throws, none of the nine fields are
            // copied.
            TrackingParams.trackInstall(conversionData);
            if (conversionData.get("media_source") != null) {
                // Values are stored through toString, so a non-string value such as a number is
                // saved as its text form.
                SharedPrefsHelper.putString(app, "utm_source", conversionData.get("media_source").toString());
            }
            if (conversionData.get("adgroup_id") != null) {
                SharedPrefsHelper.putString(app, "adgroup_id", conversionData.get("adgroup_id").toString());
            }
            if (conversionData.get("adset") != null) {
                SharedPrefsHelper.putString(app, "adset", conversionData.get("adset").toString());
            }
            if (conversionData.get("adset_id") != null) {
                SharedPrefsHelper.putString(app, "adset_id", conversionData.get("adset_id").toString());
            }
            if (conversionData.get("af_status") != null) {
                SharedPrefsHelper.putString(app, "af_status", conversionData.get("af_status").toString());
            }
            if (conversionData.get("agency") != null) {
                SharedPrefsHelper.putString(app, "agency", conversionData.get("agency").toString());
            }
            if (conversionData.get("af_channel") != null) {
                SharedPrefsHelper.putString(app, "af_channel", conversionData.get("af_channel").toString());
            }
            if (conversionData.get("campaign") != null) {
                SharedPrefsHelper.putString(app, "campaign", conversionData.get("campaign").toString());
            }
            if (conversionData.get("campaign_id") != null) {
                SharedPrefsHelper.putString(app, "campaign_id", conversionData.get("campaign_id").toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
