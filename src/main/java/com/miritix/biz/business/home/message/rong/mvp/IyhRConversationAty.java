/*
 * Activity that hosts one conversation. It styles the status bar, builds an RConversationView and
 * its RConversationPresenter, and sets the view's root as content. It then registers the intent's
 * targetId for page logging.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import android.os.Bundle;

import com.miritix.base.App;
import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;
import com.ixrorex.chat.R;

import app.ui.StatusBarUtils;
import androidx.core.content.ContextCompat;
import app.pagelog.PageLogConfig;

/**
 * 会话
 */
public class IyhRConversationAty extends BaseAty {

    public DisplayUtils displayUtils = new DisplayUtils();

    @Override
    @Subscribe
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImPage(true);
        //沉浸并设置字体颜色
        try {
            StatusBarUtils.setLightStatusBar(getWindow(), Boolean.TRUE);
            StatusBarUtils.setStatusBarColor2(IyhRConversationAty.this, ContextCompat.getColor(App.instance, R.color.color_J5j6Ah));
            RConversationView view = new RConversationView(IyhRConversationAty.this);
            // The view has to exist first, because the presenter's constructor reads its
            // giftAskView and giftAnimationView. The presenter is then stored back on the view.
            view.presenter = new RConversationPresenter(IyhRConversationAty.this, view);
            setContentView(view.rootView);
        } catch (Exception e) {

        }

        try{
            // A missing extras bundle throws here; the exception is only printed, and the page
            // stays open.
            PageLogConfig.setBroadcasterForPage(IyhRConversationAty.class, getIntent().getExtras().getString("targetId"));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
