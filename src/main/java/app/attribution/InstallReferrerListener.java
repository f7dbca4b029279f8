/*
 * Handles the Play install-referrer connection result. It builds an InstallRefererEvent that
 * records one of three outcomes: success with the referrer details, the non-zero response code, or
 * the caught exception. It sends that event through KeepAliveStrategy.log and always ends the
 * client connection. On success, the referrer URL, version and timestamps are also saved as JSON
 * under install_referer in shared preferences.
 */
package app.attribution;

import android.app.Application;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.ov.base.log.InstallRefererArgs;
import com.ov.base.log.InstallRefererEvent;

import json.JsonMapper;
import app.locale.SharedPrefsHelper;
import app.net.EventType;
import app.net.KeepAliveStrategy;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final Application app;

    public final InstallReferrerClient client;

    public InstallReferrerListener(Application app, InstallReferrerClient client) {
        this.app = app;
        this.client = client;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient installReferrerClient = this.client;
        Application app = this.app;
        try {
            InstallRefererEvent event = new InstallRefererEvent();
            // Zero is the library's OK response. Any other code, for example 2, is logged as
            // failed followed by that code; nothing is read from the client and nothing is saved.
            if (responseCode != 0) {
                event.setEvent("failed：" + responseCode);
            } else {
                // Details can only be read while the connection that triggered this callback is
                // still open, which is why endConnection waits for the finally block.
                ReferrerDetails request = installReferrerClient.getInstallReferrer();

                String orginer = request.getInstallReferrer();
                String version = request.getInstallVersion();
                long refererClickTime = request.getReferrerClickTimestampSeconds();
                long refererClickServerTime = request.getReferrerClickTimestampServerSeconds();
                long appInstallTime = request.getInstallBeginTimestampSeconds();
                long appInstallServerTime = request.getInstallBeginTimestampServerSeconds();
                boolean instantExperience = request.getGooglePlayInstantParam();

                event.setEvent("success");
                event.setRefererUrl(orginer);
                event.setInstallVersion(version);
                event.setRefererClickTime(refererClickTime);
                event.setRefererClickServerTime(refererClickServerTime);
                event.setAppInstallTime(appInstallTime);
                event.setAppInstallServerTime(appInstallServerTime);
                event.setInstantExperienceLaunched(instantExperience);

                // Holds the same values as the event except the instant-experience flag and status
                // text. The stored JSON therefore carries only the referrer URL, install version
                // and four timestamps.
                InstallRefererArgs ex = new InstallRefererArgs();
                ex.setAppInstallServerTime(appInstallServerTime);
                ex.setAppInstallTime(appInstallTime);
                ex.setReferrerUrl(orginer);
                ex.setReferrerClickServerTime(refererClickServerTime);
                ex.setReferrerClickTime(refererClickTime);
                ex.setInstallVersion(version);
                SharedPrefsHelper.putString(app, "install_referer", JsonMapper.gson.toJson(ex));
            }
            KeepAliveStrategy.log(EventType.InstallRefererEvent, event);
        } catch (Exception e) {
            InstallRefererEvent event2 = new InstallRefererEvent();
            event2.setEvent("error" + e.toString());
            KeepAliveStrategy.log(EventType.InstallRefererEvent, event2);
        } finally {
            // Runs on every path, including failure, so the referrer service connection is
            // released after this single result.
            installReferrerClient.endConnection();
        }
    }
}
