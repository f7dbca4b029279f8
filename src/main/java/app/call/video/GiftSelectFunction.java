/*
 * Item-click callback for the fast gift list. It looks up the clicked position in the call's fast
 * gift adapter and sends that item's gift through the presenter.
 */
package app.call.video;

import androidx.annotation.NonNull;

import com.miritix.biz.business.call.video.FastGiveGiftItemVO;
import com.ov.network.biz.entity.CommonBean.IyhGiftSend;
import com.ov.network.biz.entity.CommonBean;

import kotlin.jvm.functions.Function2;

public final class GiftSelectFunction implements Function2 {

    @NonNull
    public final VideoCallView call;

    public GiftSelectFunction(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        FastGiftAdapter iAdapter = (FastGiftAdapter) o;
        Integer pos = (Integer) o2;
        // The lookup uses the call's own fast gift adapter. There is no null check, so a null item
        // throws on getGift.
        FastGiveGiftItemVO item = (FastGiveGiftItemVO) call.fastGiveGiftAdapter
                .getItem(pos);
        CommonBean.IyhGiftSend gift = item.getGift();
        call.presenter.sendGift(gift);
        return null;
    }
}
