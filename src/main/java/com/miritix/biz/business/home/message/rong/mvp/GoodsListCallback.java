/*
 * Receives the special-gift list fetched for a conversation and replaces the presenter's goodsList
 * with it, after converting it through GiftCatalog.toSendGifts.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import android.webkit.ValueCallback;

import java.util.List;

import app.gift.GiftCatalog;

public final class GoodsListCallback implements ValueCallback {

    public final RConversationPresenter presenter;

    public GoodsListCallback(RConversationPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onReceiveValue(Object value) {
        List list = (List) value;
        // A null or empty result keeps the previous goodsList rather than clearing it.
        if (list != null && list.size() > 0) {
            presenter.goodsList.clear();
            presenter.goodsList.addAll(GiftCatalog.toSendGifts(list));
        }
    }
}
