/*
 * After a purchase finishes, resets the promotion manager only when the finished item code matches
 * this dialog's goods code, then dismisses the dialog.
 */
package dialog;

import android.text.TextUtils;

import com.miritix.biz.business.pay.purchase.promotion.PromotionManager;
import com.ov.network.biz.entity.CommonBean;

import app.billing2.DialogHelper;

public final class PromotionFinishCallback implements DialogHelper.ItemListener {
    public final PromotionDialog dialog;
    public final CommonBean.IyhStoreGoodsInfo goodsInfo;

    public PromotionFinishCallback(PromotionDialog dialog, CommonBean.IyhStoreGoodsInfo goodsInfo) {
        this.dialog = dialog;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onFinish(String itemCode) {
        // TextUtils.equals counts two nulls as equal; a null goodsInfo skips the reset, but the
        // dialog still closes.
        if (this.goodsInfo != null && TextUtils.equals(itemCode, goodsInfo.getCode())) {
            PromotionManager.Holder.instance.reset();
        }
        dialog.dismiss();
    }
}
