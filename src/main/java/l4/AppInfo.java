/*
 * Answers the app's info queries from live sources on each call: the package and its manager,
 * AccountManager, EnvConfig's token, CallCardManager's channel info and ResourceManager's strings.
 * Nothing is cached here. Messages are shown as short toasts.
 */
package l4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean;

import java.util.Locale;

import app.account.AccountManager;
import app.attribution.AppConfig;
import app.loader.ResourceManager;
import callcard.CallCardManager;
import network.EnvConfig;

/**
 * The app's AppConfig.info: answers from the installed package, the signed-in account, the
 * loaded string bundle and the channel info fetched at home.
 */
public final class AppInfo implements AppConfig.AppInfo {

    @Override
    public final String getAppId() {
        // The app id is the package name, the same value that getPackageName returns.
        return App.instance.getPackageName();
    }

    @Override
    public final String getPackageName() {
        return App.instance.getPackageName();
    }

    @Override
    public final String getVersionName() {
        try {
            return App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public final String getUserId() {
        return AccountManager.getUserId2();
    }

    @Override
    public final String getUserToken() {
        return EnvConfig.Holder.instance.token;
    }

    @Override
    public final String getCountry() {
        CommonBean.AccountInfo account = AccountManager.accountInfo;
        // The account's registration country wins. With no account, no user info or no country,
        // the device locale's country is used, and that can itself be empty.
        if (account != null && account.getUserInfo() != null && account.getUserInfo().getRegisterCountry() != null) {
            return account.getUserInfo().getRegisterCountry();
        }
        return Locale.getDefault().getCountry();
    }

    @Override
    public final boolean isIndia() {
        return AccountManager.isIndianUser();
    }

    @Override
    public final int getCoinBalance() {
        return AccountManager.getAvailableCoins2();
    }

    @Override
    public final CommonBean.ChannelInfo getChannelInfo() {
        return CallCardManager.getInstance().channelInfo;
    }

    @Override
    public final boolean isLoggedIn() {
        return AccountManager.isLoggedIn();
    }

    @Override
    public final String getString(String key) {
        return ResourceManager.INSTANCE.getString(key);
    }

    @Override
    public final int getLoginType() {
        // These are fixed answers: the login type is always 0 and test mode is always off,
        // whatever EnvConfig's env says.
        return 0;
    }

    @Override
    public final boolean isTestMode() {
        return false;
    }

    @Override
    public final void setUserInfo(Context context, String message) {
        // Setting user info only shows the message as a toast; nothing is stored.
        showMessage(context, message);
    }

    @Override
    public final void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
