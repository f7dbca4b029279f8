/*
 * Shows the post-call evaluation screen. It makes the status bar transparent, creates the
 * evaluation view and a presenter bound to it, and shows the view's root. When the activity
 * finishes, the screen slides out toward the bottom.
 */
package com.miritix.biz.business.call.endcall.mvp;

import android.os.Bundle;

import app.ui.StatusBarUtils;

import com.android.billingclient.api.m0_2;
import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;
import com.ixrorex.chat.R;

import app.chat.evaluation.EvaluationPresenter2;
import app.chat.evaluation.EvaluationViewImpl;

public class IyhEndCallAty extends BaseAty {
    public m0_2 stateHolder = new m0_2();

    @Subscribe
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.makeStatusBarTransparent(this);
        StatusBarUtils.setLightStatusBar(getWindow(), false);
        EvaluationViewImpl impl = new EvaluationViewImpl(this);
        // The presenter is stored as the view's listener before the view is shown.
        impl.listener = new EvaluationPresenter2(this, impl);
        setContentView(impl.rootView);
    }

    @Override
    public final void finish() {
        super.finish();
        try {
            // Runs after super.finish. Enter animation 0 means none; any exception is only
            // printed, so finishing still goes ahead.
            overridePendingTransition(0, R.anim.iyh_slide_out_bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
