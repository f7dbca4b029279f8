/*
 * A gift-receive callback that ignores onGiftReceive. onReport sends the gift code through
 * GiftSendRequester, together with the current user's id and nickname, the stored source and
 * target ids, and the badge count.
 */
package app.gift;

import com.ov.network.biz.entity.CommonBean;

import app.account.AccountManager;
import app.cache.GiftSendRequester;
import receive.GiftReceiveCallback;

public final class GiftReceiveListener implements GiftReceiveCallback {
    public final String sourceId, targetId;

    public GiftReceiveListener(String sourceId, String targetId) {
        this.sourceId = sourceId;
        this.targetId = targetId;
    }

    @Override
    public void onGiftReceive(CommonBean.IyhGiftReceive gift, int badge) {}

    @Override
    public void onReport(CommonBean.IyhGiftReceive gift, int badge) {
        // The user id and nickname are read when each report is made, not when the listener is
        // built.
        String labelId = AccountManager.getUserId2(), labelName = AccountManager.getNickname2();
        GiftSendRequester.send(gift.getGiftCode(), labelId, labelName, sourceId, targetId, badge);
    }
}
