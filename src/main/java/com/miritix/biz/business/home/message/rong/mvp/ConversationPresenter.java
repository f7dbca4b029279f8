/*
 * Actions the conversation screen can trigger: starting a call, opening the gift panel and showing
 * profile options.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import app.url.BaseView2;

public interface ConversationPresenter extends BaseView2 {

    /**
     * 开始通话
     */
    void startCall();

    /**
     * 显示礼物面板
     */
    void showGiftPanel();

    /**
     * 显示更多资料
     */
    void showProfile();
}
