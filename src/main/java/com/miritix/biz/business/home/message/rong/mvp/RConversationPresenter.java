/*
 * Presenter for one conversation. Using the intent's targetId, it wires the gift-ask view and
 * starts async loads of the partner's info, the special gifts, and extra info for both the partner
 * and the signed-in user. Callbacks fill in userInfo, nickname and goodsList later. Because of
 * this, startCall, showGiftPanel and showProfile act on whatever has arrived so far.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import com.ov.network.biz.entity.CommonBean;

import android.os.BaseBundle;

import com.miritix.base.App;
import com.miritix.base.view.BaseAty;
import com.miritix.biz.widget.packb.IyhGiftAskView;
import com.ov.base.log.ClientEvent;
import com.ov.network.biz.entity.CommonBean.CallCardInfo;
import com.ov.network.biz.entity.CommonBean.IyhCall;
import com.ov.network.biz.entity.CommonBean.UserInfo;

import java.util.ArrayList;

import app.net.EventType;
import app.net.KeepAliveStrategy;
import callcard.CallCardManager;
import app.account.AccountManager;
import app.user.UserInfoCache;
import app.ui.report.MoreDialog;
import app.gift.GiftCatalog;
import app.gift.GiftReceiveListener;
import app.gift.dialog.GiftDialog;
import app.callbacks.CallUserInfoCallback;
import app.attribution.AppConfig;
import anchor.ExtraInfoCallback;

public final class RConversationPresenter implements ConversationPresenter {

    public BaseAty activity;
    public ConversationView view;
    /**
     * UserInfoCallback sets this when the partner's info arrives. Until then it is null, and
     * startCall returns without doing anything.
     */
    public CommonBean.UserInfo userInfo;
    /**
     * UserInfoCallback sets this too; it stays null if the gift panel or the profile dialog opens
     * before the load finishes.
     */
    public String nickname;


    public String targetId;

    /**
     * GoodsListCallback fills this, and GiftDialog receives it. Because the field is final, each
     * fetch refills the same list instance.
     */
    public final ArrayList goodsList = new ArrayList();

    public RConversationPresenter(BaseAty activity, RConversationView view) {
        this.activity = activity;
        this.view= view;

        if(activity != null) {
            BaseBundle extras = activity.getIntent().getExtras();
            if(extras != null) {
                targetId = extras.getString("targetId");
                // The cast needs the concrete RConversationView, whose giftAskView was already
                // inflated in its constructor.
                RConversationView rConversationView = (RConversationView) this.view;
                IyhGiftAskView giftAskView = rConversationView.giftAskView;
                giftAskView.callId = targetId;
                // The two loads for targetId pass false, and both ExtraInfoCallback loads pass
                // true; the last of those loads is for the signed-in user rather than the partner.
                UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(targetId, false, new CallUserInfoCallback(giftAskView, 1));
                giftAskView.chatType = "im";
                giftAskView.avatarImage = rConversationView.giftAnimationView;
                UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(targetId, false, new UserInfoCallback(this));
                GiftCatalog.fetchSpecialGifts(new GoodsListCallback(this), targetId);
                UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(targetId, true, new ExtraInfoCallback(this, 1));
                UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(AccountManager.getUserId2(), true, new ExtraInfoCallback(this, 1));
            }
        }
    }


    @Override
    public final void startCall() {
        if (userInfo == null) {
            return;
        }
        CommonBean.IyhCall call = new CommonBean.IyhCall();
        call.setToUserId(userInfo.getUserId());
        // VIP users are charged the partner's VIP unit price; everyone else pays the regular unit
        // price.
        call.setUnitPrice(AccountManager.isVip2() ? userInfo.getVipUnitPrice() : userInfo.getUnitPrice());
        call.setCallType(1);
        call.setCallSource(1);
        call.setActivity(App.getTopActivity());
        call.setNewPaySource("conversation");
        ArrayList<CommonBean.CallCardInfo> cardInfos = CallCardManager.getInstance().cards;
        // Passes the first call card's getNum value, or 0 when the card list is null, is empty, or
        // starts with a null entry.
        if (cardInfos != null && !cardInfos.isEmpty() && cardInfos.get(0) != null) {
            AppConfig.getService().startCall(call, cardInfos.get(0).getNum());
        } else {
            AppConfig.getService().startCall(call, 0);
        }
        // Once the call has started, a ClientEvent carrying the partner's id is logged with data
        // "call" and event "conversation".
        ClientEvent clientEvent = new ClientEvent();
        clientEvent.setExtData1(userInfo.getUserId());
        clientEvent.setExtData("call");
        clientEvent.setEvent("conversation");
        KeepAliveStrategy.log(EventType.ClientEvent, clientEvent);
    }

    @Override
    public final void showGiftPanel() {
        new GiftDialog(activity, targetId, "", "im_gift_panel", "im", goodsList, new GiftReceiveListener(targetId, nickname)).show();
    }

    @Override
    public final void showProfile() {
        // The more dialog is skipped when the target id is empty.
        if (!targetId.isEmpty()) {
            new MoreDialog(activity, targetId, nickname, null).show();
        }
    }
}
