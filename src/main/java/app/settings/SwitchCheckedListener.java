/*
 * Forwards each switch change as the auto-translate setting to the settings view's presenter,
 * skipping it while that presenter is null, so changes made before it is set are lost.
 */
package app.settings;

import android.widget.CompoundButton;

/**
 * 开关状态变化监听器
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsView2 presenter;

    public SwitchCheckedListener(SettingsView2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.presenter.presenter != null) {
            this.presenter.presenter.setAutoTranslateEnabled(isChecked);
        }
    }
}
