/*
 * Holds process-wide app settings: a swappable AppInfo source of user, app and region data, and a
 * VideoChatController. Both are reached through the single AppConfig kept in Holder.instance.
 */
package app.attribution;

import android.content.Context;

import com.ov.network.biz.entity.CommonBean;

import app.call.service.VideoChatController;

public final class AppConfig {

    /**
     * Starts as DefaultAppInfo, whose methods return fixed placeholder strings, zero, false or
     * null, until another AppInfo is assigned here.
     */
    public AppInfo info = new DefaultAppInfo();

    public VideoChatController service;

    public interface AppInfo {

        String getAppId();

        String getVersionName();

        String getUserId();

        String getUserToken();

        String getCountry();

        CommonBean.ChannelInfo getChannelInfo();

        boolean isLoggedIn();

        String getString(String key);

        int getLoginType();

        boolean isTestMode();

        void setUserInfo(Context context, String key);

        String getPackageName();

        boolean isIndia();

        int getCoinBalance();

        void showMessage(Context context, String message);
    }

    // Lazily creates the shared controller on the singleton instance
    public static VideoChatController getService() {
        AppConfig config = Holder.instance;
        if (config.service == null) {
            config.service = new VideoChatController();
        }
        return config.service;
    }

    /**
     * Holder.instance is created when Holder is first used, and because it is public and non-final
     * it can be replaced.
     */
    public static final class Holder {
        public static AppConfig instance = new AppConfig();
    }
}
