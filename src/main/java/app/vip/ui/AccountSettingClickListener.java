package app.vip.ui;

import android.content.Intent;
import android.view.View;

import com.miritix.biz.business.home.usercenter.setting.account.AccountSettingActivity;

import app.settings.SettingsView2;

/**
 * The settings' account row (tag 1, the only use): opens the account page, where the account can
 * be deleted.
 */
public final class AccountSettingClickListener implements View.OnClickListener {
    public final SettingsView2 view;
    public final int tag;

    public AccountSettingClickListener(SettingsView2 view, int tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        view.activity.startActivity(new Intent(view.activity, AccountSettingActivity.class));
    }
}
