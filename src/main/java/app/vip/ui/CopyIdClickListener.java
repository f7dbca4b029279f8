/*
 * On a click, the clipboard service is fetched through the settings view's activity, the account's
 * user ID is put on it as plain text labelled "ID", and a localized "copy" toast confirms it.
 */
package app.vip.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.account.AccountManager;
import app.loader.ResourceManager;
import app.settings.SettingsView2;
import app.ui.ToastUtils2;

/**
 * The settings' copy button (tag 1, the only use): puts the user's ID on the clipboard.
 */
public final class CopyIdClickListener implements View.OnClickListener {
    public final SettingsView2 view;
    public final int tag;

    public CopyIdClickListener(SettingsView2 view, int tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) view.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the click does nothing, so the toast only ever follows an
        // actual copy.
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("ID", AccountManager.getUserId2()));
        ToastUtils2.showInfoToast(view.activity, ResourceManager.INSTANCE.getString("copy"));
    }
}
