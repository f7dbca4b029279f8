/*
 * Routes a click to the settings view's presenter as onBackClicked; that presenter must already be
 * set.
 */
package app.settings;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final SettingsView2 presenter;

    public ActionClickListener(SettingsView2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        this.presenter.presenter.onBackClicked();
    }
}
