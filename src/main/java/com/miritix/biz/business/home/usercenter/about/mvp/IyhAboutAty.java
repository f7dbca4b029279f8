/*
 * Shows the about screen. onCreate sets a light status bar with a fixed color, builds an
 * AboutPage, fills its version label and makes the page's root view the content. All of this runs
 * once, and nothing is loaded afterwards.
 */
package com.miritix.biz.business.home.usercenter.about.mvp;

import android.os.Bundle;
import android.text.TextUtils;

import app.about.AboutPage;
import app.account.AccountManager;
import helper.AboutPresenter;
import app.ui.StatusBarUtils;

import com.miritix.base.App;
import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;

import androidx.core.content.ContextCompat;

/**
 * @类描述 关于iyh
 */
public class IyhAboutAty extends BaseAty {

    public AboutPresenter presenter = new AboutPresenter();

    @Subscribe
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(getWindow(), Boolean.TRUE);
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(App.instance, com.ixrorex.chat.R.color.color_J5j6Ah));
        // The page is built before setContentView so its version label can be filled before the
        // page's root view is attached.
        AboutPage aboutPage = new AboutPage(this);
        TextUtils.isEmpty(AccountManager.getUserId2());
        if (!TextUtils.isEmpty("1.2.7")) {
            aboutPage.versionView.setText("1.2.7");
        }
        setContentView(aboutPage.rootView);
    }
}
