/*
 * Operations for the settings screen: back navigation, logout, the message and call do-not-disturb
 * flags, and automatic translation.
 */
package app.settings;

import app.url.BaseView2;

public interface SettingsView extends BaseView2 {
    void onBackClicked();

    void onLogout();

    void setNotDisturbMessage(boolean isNotMsg);

    void setNotDisturbCall(boolean isNotCall);

    void setAutoTranslateEnabled(boolean enabled);
}
