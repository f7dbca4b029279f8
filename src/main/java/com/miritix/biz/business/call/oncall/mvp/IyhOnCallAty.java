/*
 * Shows the incoming-call screen: it builds an OnCallView, pairs it with a CallPresenter through
 * the shared PresenterHolder, and shows that view as the whole content. The pagelog broadcaster is
 * recorded from the launching intent. The presenter is released on destroy. Once the window is
 * attached, the call-state handler is removed as the transition delegate.
 */
package com.miritix.biz.business.call.oncall.mvp;

import android.os.Bundle;

import app.attribution.AppConfig;
import app.call.ui.CallPresenter;
import app.call2.CallStateHandler;
import app.call2.TransitionState;
import app.support.PresenterHolder;
import app.pagelog.PageLogConfig;
import app.ui.StatusBarUtils;

import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;

public class IyhOnCallAty extends BaseAty {



    /**
     * Holds the view and presenter as untyped slots, so each use below casts them back to
     * OnCallView and CallPresenter.
     */
    public PresenterHolder presenterHolder = new PresenterHolder();

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.makeStatusBarTransparent(this);
        OnCallView onCallView = new OnCallView(this);
        presenterHolder.view = onCallView;
        // The presenter gets the view at construction and the view gets the presenter on the next
        // line, so each side can call the other before the content is shown.
        presenterHolder.presenter=new CallPresenter(this, onCallView);
        ((OnCallView)presenterHolder.view).setPresenter((CallPresenter)presenterHolder.presenter);
        setContentView((OnCallView)presenterHolder.view);
        setImPage(true);
        // The broadcaster id comes from the "_broadcasterId" intent extra; any failure while
        // recording it is only printed, so the screen still opens.
        try{
            //设置pagelog
            PageLogConfig.setBroadcasterForPage(IyhOnCallAty.class, getIntent().getStringExtra("_broadcasterId"));
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Back presses are consumed with no action, so the back button cannot leave the incoming-call
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter only if onCreate got far enough to create it.
        if(presenterHolder!=null&&presenterHolder.presenter!=null){
            ((CallPresenter)presenterHolder.presenter).release();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TransitionState.TransitionStateHolder.instance.clearDelegate(CallStateHandler.CallHandlerHolder.instance);
    }


}
