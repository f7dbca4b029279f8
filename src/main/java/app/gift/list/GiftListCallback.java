/*
 * Applies a goods-list response to a GiftStore. On a usable response the store's gifts list is
 * replaced wholesale with the returned data, and then ConversationTask(manager, 1) is queued
 * through runWhenReady on the shared PurchaseManager if one exists. Errors and rejected responses
 * leave the store unchanged.
 */
package app.gift.list;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import app.billing2.DialogHelper;
import app.billing2.PurchaseManager;
import app.common.ResponseHandler;

import java.util.List;

/** Network callback for gift-list loading. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class GiftListCallback extends ResponseHandler {
    public final GiftStore store;

    public GiftListCallback(GiftStore store) {
        super();
        this.store = store;
    }

    @Override
    public final void onSuccess(Object response) {
        RespBody<List<CommonBean.IyhStoreGoodsInfo>> body = (RespBody) response;
        // A response is rejected only when it is null or when its code is non-zero and a message
        // is present; a null data list is also ignored below.
        if (body == null || (body.getCode() != 0 && body.getMsg() != null)) {
            return;
        }
        if (body.getData() == null) {
            return;
        }
        GiftStore s = store;
        s.gifts.clear();
        s.gifts.addAll((List<CommonBean.IyhStoreGoodsInfo>) body.getData());
        PurchaseManager manager = DialogHelper.PurchaseCoordinatorHolder.INSTANCE.purchaseManager;
        if (manager != null) {
            manager.runWhenReady(
                    new com.miritix.biz.business.home.message.rong.mvp.ConversationTask(manager, 1));
        }
    }

    @Override
    public final void onError(Throwable t) {
        // intentionally empty
    }
}
