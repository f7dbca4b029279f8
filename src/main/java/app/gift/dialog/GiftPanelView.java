package app.gift.dialog;

import com.ov.network.biz.entity.CommonBean;

import app.url.BaseView2;

/**
 * Contract between the gift dialog's view-callback ([GiftDialog2]) and its
 * presenter ([GiftPresenter]).
 */
public interface GiftPanelView extends BaseView2 {
    /**
     * count is the selected amount. SendGiftTask passes 1 when no button is checked or its text
     * doesn't parse.
     */
    void sendGift(CommonBean.IyhGiftSend gift, int count);

    void openRecharge();

    /** The gift panel was closed. */
    void onClose();
}
