/*
 * Receives the callee's profile from UserInfoCache and copies age, avatar, country and nickname
 * into the calling view, then shows the unit price as the view's tip text. A null profile is
 * dropped, and so is one that arrives after the activity is null or finished.
 */
package app.match.callbacks;

import android.webkit.ValueCallback;

import app.loader.ResourceManager;

import com.miritix.base.view.BaseAty;
import com.miritix.biz.business.call.calling.IyhCallingAty;
import com.miritix.biz.business.call.calling.mvp.NewCallingView;
import com.ov.network.biz.entity.CommonBean;

public final class UserInfoCallback implements ValueCallback {

    public final CallingPresenter presenter;

    @Override
    public final void onReceiveValue(Object obj) {
        CommonBean.UserInfo userInfo = (CommonBean.UserInfo) obj;
        CallingPresenter callingPresenter = presenter;
        BaseAty baseAty = callingPresenter.activity;
        if (baseAty == null || baseAty.atyIsFinished() || userInfo == null)
            return;
        callingPresenter.view.setAge(userInfo.getAge());
        NewCallingView view = callingPresenter.view;
        String avatarMiddleThumbUrl = userInfo.getAvatarMiddleThumbUrl();
        ResourceManager resourceManager;
        IyhCallingAty iyhCallingAty;
        String imgResFileName;
        // Gender 1 selects the male default image to pass with the avatar URL, and other values
        // select the female one.
        if (userInfo.getGender().intValue() == 1) {
            resourceManager = ResourceManager.INSTANCE;
            iyhCallingAty = callingPresenter.activity;
            imgResFileName = "iyh_ic_head_male_default.png";
        } else {
            resourceManager = ResourceManager.INSTANCE;
            iyhCallingAty = callingPresenter.activity;
            imgResFileName = "iyh_ic_head_female_default.png";
        }
        view.loadAvatar(avatarMiddleThumbUrl, resourceManager.loadImage(iyhCallingAty, imgResFileName));
        userInfo.getAvatarMiddleThumbUrl();
        callingPresenter.view.setCountry(userInfo.getCountry());
        callingPresenter.view.setNickName(userInfo.getNickname());
        // A price from the intent bundle is kept; only the -1 default is replaced, by the VIP
        // price for VIP users and by the normal price otherwise.
        if (callingPresenter.unitPrice == -1) {
            callingPresenter.unitPrice = userInfo.isVip() ? userInfo.getVipUnitPrice() : userInfo.getUnitPrice();
        }
        // Concatenating with "" turns the int into text, so a price of 30 is shown as "30".
        callingPresenter.view.setTips("" + callingPresenter.unitPrice);
    }

    public UserInfoCallback(CallingPresenter presenter) {
        this.presenter = presenter;
    }
}
