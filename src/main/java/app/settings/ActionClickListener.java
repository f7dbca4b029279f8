package app.settings;

import android.view.View;

import lombok.RequiredArgsConstructor;

/**
 * Any click calls onBackClicked. presenter.presenter must already be non-null.
 */
@RequiredArgsConstructor
public final class ActionClickListener implements View.OnClickListener {
    public final SettingsView2 presenter;
    @Override
    public void onClick(View view) {
        this.presenter.presenter.onBackClicked();
    }
}
