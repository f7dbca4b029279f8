package com.miritix.biz.business.home.message.rong.mvp;

import android.hardware.SensorEvent;
import android.os.Bundle;
import android.widget.EditText;

import com.appsflyer.internal.AFf1dSDK;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.login.LoginLogger;

/**
 * Dispatches on cap. first and second must have the types its case casts to, or the cast throws.
 * Any cap other than 0, 1 or 2 falls to the last case.
 */
public final class ReflectiveTask implements Runnable {

    public final int cap;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (cap) {
            // Used by HintTextConsumer. It always clears lockShown, and a null EditText only skips
            // clearing the hint.
            case 0:
                ((RConversationView) first).lockShown = false;
                if (second != null) {
                    ((EditText) second).setHint("");
                }
                break;
            case 1:
                AFf1dSDK.a((AFf1dSDK) first, (SensorEvent) second);
                break;
            case 2:
                FetchedAppSettingsManager.c((FetchedAppSettingsManager.FetchedAppSettingsCallback) first, (FetchedAppSettings) second);
                break;
            default:
                LoginLogger.a((LoginLogger) first, (Bundle) second);
                break;
        }

    }
    public ReflectiveTask(int cap, Object first, Object second) {
        super();
        this.cap = cap;
        this.first = first;
        this.second = second;
    }
}
