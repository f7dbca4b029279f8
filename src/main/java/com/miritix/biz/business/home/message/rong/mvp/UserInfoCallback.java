/*
 * Stores the loaded partner info on the presenter and shows the nickname as the toolbar title.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import com.ov.network.biz.entity.CommonBean;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.ov.network.biz.entity.CommonBean.UserInfo;

public final class UserInfoCallback implements ValueCallback {

    public final RConversationPresenter presenter;

    public UserInfoCallback(RConversationPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onReceiveValue(Object value) {
        CommonBean.UserInfo info = (CommonBean.UserInfo) value;
        // A null result leaves the earlier userInfo and nickname untouched.
        if (info != null) {
            presenter.userInfo = info;
            String nickname = info.getNickname();
            presenter.nickname = nickname;
            // The cast requires the presenter's view to be an RConversationView.
            RConversationView view = (RConversationView) presenter.view;
            // An empty nickname is still stored on the presenter but leaves the title unchanged.
            if (!TextUtils.isEmpty(nickname)) {
                view.titleView.setText(nickname);
            }
        }
    }
}
