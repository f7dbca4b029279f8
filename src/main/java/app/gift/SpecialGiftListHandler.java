/*
 * Refreshes the catalog's special gifts, which showReceivedGift uses as its fallback. On code 0
 * with data, it clears the map and refills it keyed by gift code, so an empty list leaves the map
 * empty. A failed response leaves the map as it was, and errors are ignored.
 */
package app.gift;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import java.util.List;

import app.common.ResponseHandler;

public final class SpecialGiftListHandler extends ResponseHandler {
    public final GiftCatalog owner;

    public SpecialGiftListHandler(GiftCatalog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        RespBody body = (RespBody) o;
        if (body != null && body.getCode() == 0 && body.getData() != null) {
            List<CommonBean.SpecialGift> gifts = (List<CommonBean.SpecialGift>)body.getData();
            GiftCatalog self = owner;
            self.specialGifts.clear();
            if (gifts != null && gifts.size() != 0) {
                for (CommonBean.SpecialGift it : gifts) {
                    // If two gifts share a code, the later one in the list replaces the earlier
                    // one.
                    self.specialGifts.put(it.getCode(), it);
                }
            }
            self.specialGifts = self.specialGifts;
        }
    }

    @Override
    public void onError(Throwable error) {
        error.getLocalizedMessage();
    }
}
