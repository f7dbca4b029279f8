/*
 * Process-wide cache of store goods, reached through Holder.INSTANCE. loadGifts gives the caller
 * the cached list straight away, possibly empty, and then fetches a fresh list from the server. On
 * success it refills the cache in place, calls the callback a second time, and queues a
 * ConversationTask on the PurchaseManager when one exists.
 */
package app.gift.list;

import android.webkit.ValueCallback;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import api.UserRequests;
import app.billing2.DialogHelper;
import app.billing2.PurchaseManager;
import app.common.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton store for gift catalog data.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class GiftStore {

    public ArrayList<CommonBean.IyhStoreGoodsInfo> gifts = new ArrayList<>();

    public static final class Holder {
    
        public static GiftStore INSTANCE = new GiftStore();
    

    }

    public final void loadGifts(ValueCallback<List<CommonBean.IyhStoreGoodsInfo>> callback) {

        // The same list object is passed both times, so a caller keeping it also sees the later
        // clear and refill.
        if (gifts != null) callback.onReceiveValue(gifts);

        UserRequests.fetchGoodsList(new ResponseHandler() {

            @Override
            public final void onSuccess(Object response) {
                RespBody<List<CommonBean.IyhStoreGoodsInfo>> body = (RespBody) response;
                // A non-zero code counts as failure only when a message comes with it; in that
                // case, or with null data, the callback is not called a second time.
                if (body == null || (body.getCode() != 0 && body.getMsg() != null)) {
                    return;
                }
                if (body.getData() == null) {
                    return;
                }
                gifts.clear();
                gifts.addAll((List<CommonBean.IyhStoreGoodsInfo>) body.getData());
                callback.onReceiveValue(gifts);
                PurchaseManager manager = DialogHelper.PurchaseCoordinatorHolder.INSTANCE.purchaseManager;
                if (manager != null) {
                    manager.runWhenReady(
                        new com.miritix.biz.business.home.message.rong.mvp.ConversationTask(manager, 1));
                }
            }

            @Override
            public final void onError(Throwable t) {
            }

        });
    }
}
