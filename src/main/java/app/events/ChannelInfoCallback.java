/*
 * Stores the channel info from a successful response (code 0 with non-null data) on the
 * CallCardManager singleton; any other code, missing data or an error leaves the stored value
 * unchanged.
 */
package app.events;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import callcard.CallCardManager;
import app.common.ResponseHandler;

public final class ChannelInfoCallback extends ResponseHandler {

    @Override
    public final void onSuccess(final Object response) {
        RespBody body = (RespBody) response;
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                CallCardManager.getInstance().channelInfo = (CommonBean.ChannelInfo) body.getData();
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
    }
}
