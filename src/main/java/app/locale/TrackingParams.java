/*
 * Caches campaign attribution fields read from the "one_base" preferences and sends an install
 * attribution report. Each getter returns its static field when that field is not empty and
 * otherwise reads the stored key again, so an empty or missing value is looked up on every call.
 * trackInstall builds its report from the map it is given, plus the package, version, device id
 * and user id.
 */
package app.locale;

import com.ov.network.biz.entity.CommonBean;

import android.text.TextUtils;

import app.attribution.AppConfig;
import app.common.ResponseHandler;

import api.AppRequests;

import com.ov.network.biz.entity.CommonBean.AppsFlyerArgs;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class TrackingParams
{
    /**
     * Static caches, one per stored key; each starts as null and is filled by its getter.
     */
    public static String campaign;
    public static String agency;
    public static String adset;
    public static String adgroupId;
    public static String adsetId;
    public static String campaignId;
    public static String utmSource;
    public static String afStatus;
    public static String afChannel;
    
    public static String getAdgroupId()
    {
        // TextUtils.isEmpty treats null and "" alike, so an unset field and an empty one both lead
        // to a preference read.
        if (!TextUtils.isEmpty(adgroupId)) {
            return adgroupId;
        }
        // A failed read is printed and leaves the field unchanged, so the method can return null
        // if nothing was ever cached.
        try {
            adgroupId = SharedPrefsHelper.getString(androidx.media.b_2.a, "one_base", "adgroup_id");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        
        return adgroupId;
    }
    
    public static String getAdset()
    {
        // Same cache-then-read pattern as getAdgroupId, using key "adset".
        if (!TextUtils.isEmpty(adset)) {
            return adset;
        }
        try {
            adset = SharedPrefsHelper.getString(androidx.media.b_2.a, "one_base", "adset");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return adset;
    }
    
    public static String getAdsetId()
    {
        // Same pattern, using key "adset_id".
        if (!TextUtils.isEmpty(adsetId)) {
            return adsetId;
        }
        try {
            adsetId = SharedPrefsHelper.getString(androidx.media.b_2.a, "one_base", "adset_id");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return adsetId;
    }
    
    public static String getAgency()
    {
        if (!TextUtils.isEmpty(agency)) {
            return agency;
        }
        try {
            agency = SharedPrefsHelper.getString(androidx.media.b_2.a, "one_base", "agency");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return agency;
    }
    
    public static String getAfChannel()
    {
        if (!TextUtils.isEmpty(afChannel)) {
            return afChannel;
        }
        try {
            afChannel = SharedPrefsHelper.getString(androidx.media.b_2.a, "one_base", "af_channel");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return afChannel;
    }
    
    public static String getAfStatus()
    {
        if (!TextUtils.isEmpty(afStatus)) {
            return afStatus;
        }
        try {
            afStatus = SharedPrefsHelper.getString(androidx.media.b_2.a, "one_base", "af_status");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return afStatus;
    }
    
    /**
     * Same pattern, using key "campaign".
     */
    public static String getCampaign()
    {
        if (!TextUtils.isEmpty(campaign)) {
            return campaign;
        }
        try {
            campaign = SharedPrefsHelper.getString(androidx.media.b_2.a, "one_base", "campaign");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return campaign;
    }
    
    public static String getCampaignId()
    {
        if (!TextUtils.isEmpty(campaignId)) {
            return campaignId;
        }
        try {
            campaignId = SharedPrefsHelper.getString(androidx.media.b_2.a, "one_base", "campaign_id");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return campaignId;
    }
    
    public static String getUtmSource()
    {
        if (!TextUtils.isEmpty(utmSource)) {
            // The literal text "null" counts as no value and is returned as "". It stays cached,
            // so later calls return "" without reading again.
            if ("null".equals(utmSource)) {
                return "";
            }
            return utmSource;
        }
        try {
            utmSource = SharedPrefsHelper.getString(androidx.media.b_2.a, "one_base", "utm_source");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if ("null".equals(utmSource)) {
            return "";
        }
        return utmSource;
    }
    
    /**
     * Exceptions while building or sending the report are printed and swallowed, so callers never
     * see a failure.
     */
    public static void trackInstall(@NotNull Map<String, ? extends Object> map)
    {
        try {
            CommonBean.AppsFlyerArgs appsFlyerArgs = new CommonBean.AppsFlyerArgs();
            // The "media_source" entry fills the utm source, and the other entries use the same
            // names as the stored keys. Missing or null entries stay unset, and every value
            // present is converted with toString.
            if (map.get("media_source") != null) {
                appsFlyerArgs.setUtmSource(map.get("media_source").toString());
            }
            if (map.get("adgroup_id") != null) {
                appsFlyerArgs.setAdgroupId(map.get("adgroup_id").toString());
            }
            if (map.get("adset") != null) {
                appsFlyerArgs.setAdset(map.get("adset").toString());
            }
            if (map.get("adset_id") != null) {
                appsFlyerArgs.setAdsetId(map.get("adset_id").toString());
            }
            if (map.get("af_status") != null) {
                appsFlyerArgs.setAfStatus(map.get("af_status").toString());
            }
            if (map.get("agency") != null) {
                appsFlyerArgs.setAgency(map.get("agency").toString());
            }
            if (map.get("af_channel") != null) {
                appsFlyerArgs.setAfChannel(map.get("af_channel").toString());
            }
            if (map.get("campaign") != null) {
                appsFlyerArgs.setCampaign(map.get("campaign").toString());
            }
            if (map.get("campaign_id") != null) {
                appsFlyerArgs.setCampaignId(map.get("campaign_id").toString());
            }
            // Package, version and user id come from AppConfig's holder instance, and the device
            // id comes from DeviceInfo's cached lookup.
            appsFlyerArgs.setPkg(AppConfig.Holder.instance.info.getPackageName());
            appsFlyerArgs.setVer(AppConfig.Holder.instance.info.getVersionName());
            appsFlyerArgs.setDeviceId(DeviceInfo.getAndroidId());
            appsFlyerArgs.setUserId(AppConfig.Holder.instance.info.getUserId());
            // Both response callbacks are empty, so the report's outcome is neither retried nor
            // recorded.
            AppRequests.reportAppsFlyer(appsFlyerArgs, new ResponseHandler() {
                @Override
                public void onError(@NotNull Throwable th) {}
                
                @Override
                public void onSuccess(Object obj) {}
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
