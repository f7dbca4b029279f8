package com.miritix.biz.business.call.calling;

import android.os.Bundle;

import app.ui.StatusBarUtils;

import call.coroutine.CallingState;

import app.attribution.AppConfig;

import app.call2.RingingState;
import app.call2.TransitionState;

import app.match.callbacks.CallingPresenter;

import app.pagelog.PageLogConfig;

import com.miritix.base.view.BaseAty;
import com.miritix.biz.business.call.calling.mvp.NewCallingView;
import com.google.common.eventbus.Subscribe;

/**
 * Calling screen. The view and presenter live in the holder so that onDestroy can reach the
 * presenter's handler tasks and sound player.
 */
public class IyhCallingAty extends BaseAty {
    public CallingState holder = new CallingState();

    public static final int DEFAULT_VALUE = 0;

    @Subscribe
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.makeStatusBarTransparent(this);
        holder.view = new NewCallingView(this);
        // The presenter is built with the view and then handed back to it, so both directions are
        // wired before the view is shown.
        holder.presenter = new CallingPresenter(this, holder.view);
        holder.view.setPresenter(holder.presenter);
        setContentView(holder.view);
        setImPage(true);
        try {
            // The extra can be missing. Any failure while recording the broadcaster is only
            // logged, so the screen still opens.
            PageLogConfig.setBroadcasterForPage(IyhCallingAty.class, getIntent().getStringExtra("_broadcasterId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The call state machine settles in the outgoing (ringing) state only once the window is
        // attached, not in onCreate.
        TransitionState.TransitionStateHolder.instance.clearDelegate(RingingState.RingingStateHolder.instance);
    }

    @Override
    public final void onBackPressed() {
        //点击back键，不做任何操作
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CallingPresenter presenter = holder.presenter;
        // release() runs its clean-up once: the timeout, low-balance and review tasks are removed
        // so none fires after the activity is gone, and the call is hung up. The ringtone stops.
        if (presenter != null) {
            presenter.release();
            presenter.playRingtone(false);
        }
    }
}
