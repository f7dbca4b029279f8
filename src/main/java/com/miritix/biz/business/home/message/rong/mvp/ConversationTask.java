/*
 * Runnable that does one of two jobs, chosen by cap. With cap 0 it pushes a user's id, nickname
 * and avatar into the RongIM user-info cache. With any other cap it asks the purchase manager for
 * in-app details of store gifts that it has not seen yet.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import com.ov.network.biz.entity.CommonBean;

import android.net.Uri;
import android.text.TextUtils;

import com.ov.network.biz.entity.CommonBean.IyhStoreGoodsInfo;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import app.gift.list.GiftStore;
import app.billing2.PurchaseManager;
import app.billing2.QueryDetailsTask;

public final class ConversationTask implements Runnable {

    public final int cap;
    public final Object payload;

    @Override
    public final void run() {
        switch (cap) {
            case 0:
                // Under cap 0 the payload must be a CommonBean.UserInfo, or the cast throws
                // ClassCastException.
                CommonBean.UserInfo userInfo = (CommonBean.UserInfo) payload;
                RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(userInfo.getUserId(), userInfo.getNickname(), Uri.parse(userInfo.getAvatarThumbUrl())));
                break;
            default:
                // Every other cap expects a PurchaseManager payload, and reads the gift list from
                // the GiftStore singleton.
                PurchaseManager purchaseManager = (PurchaseManager) payload;
                ArrayList goods = GiftStore.Holder.INSTANCE.gifts;
                // A null or empty gift list means there is nothing to look up, so no query is
                // scheduled.
                if (goods != null && goods.size() != 0) {
                    // 收集尚未查询过详情的商品编码
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < goods.size(); i++) {
                        CommonBean.IyhStoreGoodsInfo info = (CommonBean.IyhStoreGoodsInfo) goods.get(i);
                        if (info != null) {
                            String code = info.getCode();
                            // Skips empty codes and codes already in productDetails, so only
                            // unknown goods are queried.
                            if (!TextUtils.isEmpty(code) && !purchaseManager.productDetails.containsKey(code)) {
                                list.add(code);
                            }
                        }
                    }
                    if (!list.isEmpty()) {
                        // Example: gifts coded A, empty and B, with A already in productDetails,
                        // give list [B], so a single "inapp" query for B is handed to
                        // runWhenReady. When every code is known, nothing is scheduled.
                        purchaseManager.runWhenReady(new QueryDetailsTask(purchaseManager, "inapp", list));
                    }
                }
                break;
        }

    }


    /**
     * The constructor takes payload first and cap second, which is the reverse of the field order.
     */
    public ConversationTask(Object payload, int cap) {
        super();
        this.cap = cap;
        this.payload = payload;
    }
}
