/*
 * Shows the settings screen. After styling the status bar like the about screen, onCreate builds a
 * SettingsView2 and gives it a SettingsPresenter bound to both this activity and that view, then
 * shows the view's root.
 */
package com.miritix.biz.business.home.usercenter.setting.mvp;

import android.os.Bundle;

import app.locale.StyleLocalizer;
import app.settings.SettingsPresenter;
import app.settings.SettingsView2;
import app.ui.StatusBarUtils;

import com.miritix.base.App;
import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;

import androidx.core.content.ContextCompat;

/**
 * @类描述 设置
 */
public class IyhSettingAty extends BaseAty {

    public StyleLocalizer presenter = new StyleLocalizer();

    @Subscribe
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(getWindow(), Boolean.TRUE);
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(App.instance, com.ixrorex.chat.R.color.color_J5j6Ah));
        SettingsView2 settingsView = new SettingsView2(this);
        // The presenter is set only after the view's constructor has run, so that constructor
        // cannot reach it.
        settingsView.presenter = new SettingsPresenter(this, settingsView);
        setContentView(settingsView.root);
    }
}
