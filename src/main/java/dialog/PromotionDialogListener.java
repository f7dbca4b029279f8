/*
 * Confirm listener for the promotion dialog. Confirming logs a click_promotion_dialog event that
 * carries the goods code through the PurchaseTracker singleton, then opens IyhTppAty for those
 * goods from the top activity with the source pop_promotion. Closing does nothing.
 */
package dialog;

import java.util.UUID;

import com.miritix.base.App;
import com.miritix.biz.business.pay.purchase.tpp.mvp.IyhTppAty;
import com.ov.network.biz.entity.CommonBean;

import app.chat.ConfirmDialog;
import app.purchase.PurchaseTracker;

public final class PromotionDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final DialogManager helper;
    public final CommonBean.IyhStoreGoodsInfo goodsInfo;

    public PromotionDialogListener(DialogManager helper, CommonBean.IyhStoreGoodsInfo goodsInfo) {
        this.helper = helper;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onConfirm() {
        UUID.randomUUID().toString();
        PurchaseTracker dataHandler = PurchaseTracker.SingletonHolder.instance;
        // The tracker's event is prepared, then filled with name and code, then sent, in that
        // order.
        dataHandler.initEvent();
        dataHandler.event.setEvent("click_promotion_dialog");
        String itemCode = goodsInfo.getCode();
        dataHandler.event.setExt(itemCode);
        dataHandler.sendEvent();
        IyhTppAty.start(App.getTopActivity(), goodsInfo, "pop_promotion");
    }
    @Override
    public void onClose() {

    }
}
