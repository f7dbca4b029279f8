/*
 * Handles the special-offer fetch response for SpecialOfferManager. It stores the first goods item
 * as the manager's offer, runs the fetched hook, and logs a request_special_offer event. It then
 * starts a SpecialOfferTimer when time remains and the recharge counts differ, and otherwise
 * resets the manager. Null or non-zero-code responses and errors leave the manager unchanged.
 */
package specialoffer.timer;

import app.net.EventType;
import app.net.KeepAliveStrategy;

import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;
import com.ov.base.log.PromotionEvent;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import app.events.SpecialOfferTask;

import app.common.ResponseHandler;

import java.util.List;

public final class SpecialOfferCallback extends ResponseHandler {
    public final SpecialOfferManager owner;
    public final Runnable onSuccessAction;
    public final Runnable onTimerStartAction;

    public SpecialOfferCallback(SpecialOfferManager owner, SpecialOfferTask onOfferFetched, Runnable onTimerStart) {
        this.owner = owner;
        this.onSuccessAction = onOfferFetched;
        this.onTimerStartAction = onTimerStart;
    }

    @Override
    public void onSuccess(Object o) {
        RespBody t = (RespBody) o;
        if (t == null || t.getCode() != 0) return;

        // An empty or missing list resets the manager instead of keeping an old offer.
        if (t.getData() == null || ((List) t.getData()).isEmpty()) {
            owner.reset();
            return;
        }
        owner.goodsInfo = (CommonBean.IyhStoreGoodsInfo) ((List) t.getData()).get(0);
        if (onSuccessAction != null) {
            onSuccessAction.run();
        }

        KeepAliveStrategy.log(EventType.PromotionEvent, new PromotionEvent("request_special_offer", owner.goodsInfo.getCode()));
        // Example: 90000 ms remaining, with capable 2 and recharge 1, starts a 90 s countdown;
        // equal counts reset instead.
        if (owner.goodsInfo.getRemainMilliseconds() != null
                && owner.goodsInfo.getCapableRechargeNum() != owner.goodsInfo.getRechargeNum()) {
            long millis = owner.goodsInfo.getRemainMilliseconds();
            // A running timer is kept, not restarted with the new time, but the start hook still
            // runs.
            if (owner.timer == null) {
                (owner.timer = new SpecialOfferTimer(owner, millis)).start();
            }
            if (onTimerStartAction != null) {
                onTimerStartAction.run();
            }
        } else {
            owner.reset();
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
