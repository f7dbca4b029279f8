/*
 * Stands in for the Xiaomi GetApps install-referrer library (not served by any registry here),
 * which the served AppsFlyer SDK links against. The GetApps store is not on this device, so a
 * connection reports the service as unavailable and no referrer is ever given.
 */
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final Companion Companion = new Companion();

    private boolean ready;

    public void startConnection(GetAppsReferrerStateListener listener) {
        ready = false;
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return ready;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("The GetApps referrer service is not connected.");
    }

    public void endConnection() {
        ready = false;
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
