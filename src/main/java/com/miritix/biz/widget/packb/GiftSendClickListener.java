/*
 * Handles a tap on the gift-ask send button. When the view holds a pending wishlist item that has
 * a gift, it marks the item as given, hides the panel and sends one unit of that gift through
 * GiftSender with a callback built for this send. The callback shows the received gift on the
 * view's avatar image. On report, it clears the pending item and forwards the result by chat type:
 * to GiftSendRequester for "im", or to the presenter behind the ask listener for "chatting".
 */
package com.miritix.biz.widget.packb;

import com.ov.network.biz.entity.CommonBean;

import android.text.TextUtils;
import android.view.View;

import app.account.AccountManager;
import app.cache.GiftSendRequester;
import app.gift.GiftImageLoader;
import app.gift.GiftSender;
import receive.GiftReceiveCallback;
import video.GiftAskResultHandler;

import com.miritix.biz.business.call.video.WishlistItemVO;
import com.ov.network.biz.entity.CommonBean.IyhGiftReceive;
import com.ov.network.biz.entity.CommonBean.IyhGiftSend;

/**
 * 赠送礼物点击监听器
 */
public final class GiftSendClickListener implements View.OnClickListener{
    public final IyhGiftAskView giftView;

    /**
     * 点击赠送：隐藏视图并发送当前请求的礼物
     */
    @Override
    public final void onClick(View view) {
        WishlistItemVO pendingGift = this.giftView.pendingGift;
        if (pendingGift != null) {
            CommonBean.IyhGiftSend gift = pendingGift.getGift();
            if (gift != null) {
                // The flag is set before hiding because the hide animation's end hands this same
                // item to onAskFinished and then nulls pendingGift, so the listener sees it as
                // given.
                giftView.pendingGift.setGive(true);
                giftView.setViewVisibility(8);

                GiftReceiveCallback oneTimeCb = new GiftReceiveCallback() {
                    @Override
                    public void onGiftReceive(CommonBean.IyhGiftReceive receive, int count) {
                        GiftImageLoader.showReceivedGift(giftView.context, receive, giftView.avatarImage);
                    }

                    @Override
                    public void onReport(CommonBean.IyhGiftReceive receive, int count) {
                        giftView.pendingGift = null;
                        // Any other chat type only clears the pending item.
                        if (TextUtils.equals("im", giftView.chatType)) {
                            String giftCode = receive.getGiftCode();
                            String userId = AccountManager.getUserId2();
                            String nickname = AccountManager.getNickname2();

                            GiftSendRequester.send(giftCode, userId, nickname, giftView.callId, giftView.askPrefix, count);
                        } else if (TextUtils.equals("chatting", giftView.chatType)) {
                            IyhGiftAskView.AskGiftListener listener = giftView.askGiftListener;
                            if (listener != null) {
                                // The ask listener must be a GiftAskResultHandler; any other
                                // implementation throws ClassCastException here.
                                GiftAskResultHandler handler = (GiftAskResultHandler) listener;
                                String code = receive.getGiftCode();
                                handler.target.presenter.onGiftSent(count, code);
                            }
                        }
                    }
                };

                // The quantity is fixed at 1 and the scene string at "call_ask"; the remaining
                // values come from the gift and the view's public fields.
                GiftSender.sendGift(
                        giftView.chatType,
                        gift.getUuid(),
                        gift.getCode(),
                        1,
                        gift.getName(),
                        gift.getCoinPrice(),
                        giftView.callId,
                        giftView.roomId,
                        "call_ask",
                        giftView.source,
                        oneTimeCb,
                        null
                );
            }
        }
    }

    public GiftSendClickListener (IyhGiftAskView view) {
        giftView = view;
    }
}
