/*
 * Fallback AppInfo that AppConfig installs by default. Every getter returns a fixed placeholder
 * string, 0, false or null, and setUserInfo and showMessage do nothing. Callers therefore get
 * values but no real user, login or channel data.
 */
package app.attribution;

import android.content.Context;

import com.ov.network.biz.entity.CommonBean;

public final class DefaultAppInfo implements AppConfig.AppInfo {

    @Override
    public final String getString(String str) {
        // Returns an empty string whatever key is asked for.
        return "";
    }

    @Override
    public final boolean isTestMode() {
        return false;
    }

    @Override
    public final String getAppId() {
        return "appid";
    }

    @Override
    public final String getVersionName() {
        return "versionname";
    }

    @Override
    public final String getUserId() {
        return "myuserid";
    }

    @Override
    public final String getUserToken() {
        return "usertoken";
    }

    @Override
    public final String getCountry() {
        return "country";
    }

    @Override
    public final CommonBean.ChannelInfo getChannelInfo() {
        // Returns null rather than an empty ChannelInfo, so callers must check for null before
        // using the result.
        return null;
    }

    @Override
    public final int getLoginType() {
        return 0;
    }

    @Override
    public final boolean isLoggedIn() {
        return false;
    }

    @Override
    public final void setUserInfo(Context app, String str) {
    }

    @Override
    public final String getPackageName() {
        return "packagename";
    }

    @Override
    public final boolean isIndia() {
        return false;
    }

    @Override
    public final int getCoinBalance() {
        return 0;
    }

    @Override
    public final void showMessage(Context context, String message) {
    }
}
