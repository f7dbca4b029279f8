/*
 * Checked-change listener whose callback does nothing, whatever the new checked state.
 */
package app.settings;

import android.widget.CompoundButton;

/**
 * 空 CheckedChangeListener。
 */
public final class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {}
}
