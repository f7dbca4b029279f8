/*
 * Item-click callback for the wishlist. It reads the clicked item from the call's wishlist adapter
 * and asks for that item's gift through the presenter, with the wanted count set.
 */
package app.call.video;

import androidx.annotation.NonNull;

import com.miritix.biz.business.call.video.WishlistItemVO;
import com.ov.network.biz.entity.CommonBean.IyhGiftSend;
import com.ov.network.biz.entity.CommonBean;

import kotlin.jvm.functions.Function2;

public final class WishlistGiftFunction implements Function2 {

    @NonNull
    public final VideoCallView call;

    public WishlistGiftFunction(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        WishlistGiftAdapter existsGiftAdapter = (WishlistGiftAdapter) o;
        Integer integer = (Integer) o2;
        WishlistItemVO item = (WishlistItemVO) call.wishlistAdapter
                .getItem(integer);
        // A null item means nothing is requested.
        if (item != null) {
            CommonBean.IyhGiftSend iyhGiftSend = item.getGift();
            // The count is copied from the item onto the gift before the request; for example, an
            // item with num 3 asks for three of that gift.
            iyhGiftSend.setGiveCount(item.getNum());
            call.presenter.askForGift(iyhGiftSend);
        }
        return null;
    }
}
