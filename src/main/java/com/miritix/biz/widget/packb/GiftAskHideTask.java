/*
 * Close-button listener for the gift-ask panel; each debounced click calls setViewVisibility(8),
 * which slides the panel out and reports any pending ask.
 */
package com.miritix.biz.widget.packb;

import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener;

/**
 * 关闭按钮点击：隐藏送礼视图
 */
public final class GiftAskHideTask extends OnDebouncingClickListener {
    // 赠送礼物视图
    public final IyhGiftAskView giftView;

    @Override
    public final void onDebouncingClick(android.view.View v) {
        giftView.setViewVisibility(8);
    }

    public GiftAskHideTask(IyhGiftAskView view) {
        giftView = view;
    }

}
