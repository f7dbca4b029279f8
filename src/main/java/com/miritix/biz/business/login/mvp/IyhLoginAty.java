/*
 * Hosts the login screen, whose entire content is a LoginView built in code rather than inflated
 * from a layout. onCreate creates the view and a LoginPresenter, stores both on the activity's
 * LoginFlow, and gives the presenter to the view before setting that view as the content.
 */
package com.miritix.biz.business.login.mvp;

import android.content.Intent;
import android.os.Bundle;

import app.ui.StatusBarUtils;

import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;

import app.login2.LoginPresenter;

import login.LoginFlow;

public class IyhLoginAty extends BaseAty {
    public LoginFlow loginFlow = new LoginFlow();

    @Override
    @Subscribe
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginFlow flow = loginFlow;
        LoginView loginView = new LoginView(this);
        flow.view = loginView;
        LoginPresenter presenter = new LoginPresenter(this);
        flow.presenter = presenter;
        loginView.setPresenter(presenter);
        StatusBarUtils.setFullScreen(this);
        setContentView((LoginView) flow.view);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
