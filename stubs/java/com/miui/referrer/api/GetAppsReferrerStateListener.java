/*
 * Stands in for the Xiaomi GetApps install-referrer library (not served by any registry here),
 * which the served AppsFlyer SDK links against: told whether the referrer service could be reached.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
