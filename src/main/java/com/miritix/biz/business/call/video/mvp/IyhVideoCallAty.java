/*
 * Runs the video-call screen: it creates a VideoCallView and its VideoCallPresenter, keeps both in
 * a CallRefs holder, marks the window secure and records the pagelog broadcaster. On destroy it
 * cancels the free-call countdown, ends the call session once, refreshes the user's info and stops
 * the view's animators. Once the window is attached, the chatting state is removed as the
 * transition delegate.
 */
package com.miritix.biz.business.call.video.mvp;

import android.animation.Animator;
import android.os.Bundle;
import android.view.WindowManager;

import api.UserRequests;

import app.attribution.AppConfig;
import app.attribution.CallSession;
import app.attribution.VideoCall;
import app.call.video.CallRefs;
import app.call.video.HideBannerTask;
import app.call.video.VideoCallView;
import app.call2.ChattingState;
import app.call2.TransitionState;
import app.callbacks.MyInfoCallback;
import app.callbacks.VideoCallPresenter;
import app.pagelog.PageLogConfig;
import app.ui.StatusBarUtils;

import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;

public class IyhVideoCallAty extends BaseAty {

    public CallRefs callHolder = new CallRefs();

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.makeStatusBarTransparent(this);
        callHolder.call = new VideoCallView(this);
        // If the presenter cannot be built, finish only schedules closing; the rest of onCreate
        // still runs with listener left null, which onDestroy checks for.
        try {
            callHolder.listener = new VideoCallPresenter(this, callHolder.call);
        } catch (Exception e) {
            finish();
        }
        callHolder.call.presenter = callHolder.listener;
        setContentView(callHolder.call.rootView);
        // FLAG_SECURE keeps the call window out of screenshots and screen recordings, and out of
        // non-secure displays.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setImPage(true);
        try{
            //设置pagelog
            PageLogConfig.setBroadcasterForPage(IyhVideoCallAty.class, getIntent().getStringExtra("_broadcasterId"));
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        // All cleanup runs before super.onDestroy, while the view and presenter are still
        // reachable through callHolder.
        if (callHolder!=null) {
            if (callHolder.listener!=null) {
                // Stops the free-call countdown of the screen and drops its pending tick.
                HideBannerTask countdown = callHolder.call.stateHolder;
                if (countdown != null) {
                    // Locks on the countdown so the cancelled flag and the removal of the pending
                    // message (what = 1) happen together, against other code that also locks on
                    // it.
                    synchronized (countdown) {
                        countdown.isCancelled = true;
                        countdown.timerHandler.removeMessages(1);
                    }
                }
                // Destroy the call session only once
                CallSession session = callHolder.listener.callSession;
                // The destroyed flag makes a second pass skip the engine, so VideoCall.destroy
                // runs at most once for each session.
                if (session != null && !session.destroyed) {
                    session.destroyed = true;
                    VideoCall videoCall = session.engine;
                    if (videoCall != null) {
                        videoCall.destroy();
                    }
                }
                // Refreshes the current user's info after the call ends.
                UserRequests.requestMyInfo(new MyInfoCallback());
            }
            if (callHolder.call!=null) {
                // Both animators are cancelled, so none keeps running against the destroyed view.
                Animator enterAnimator = callHolder.call.bounceAnimator;
                if (enterAnimator != null) {
                    enterAnimator.cancel();
                }
                Animator exitAnimator = callHolder.call.fadeAnimator;
                if (exitAnimator != null) {
                    exitAnimator.cancel();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TransitionState.TransitionStateHolder.instance.clearDelegate(ChattingState.ChattingStateHolder.instance);
    }

    @Override
    public void onBackPressed() {
    }
}
