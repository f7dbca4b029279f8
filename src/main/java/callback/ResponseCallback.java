package callback;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import java.util.ArrayList;

import app.common.ResponseHandler;

/**
 * Takes the anchors recommended for the callee of an outgoing call and keeps them for the
 * recommended-anchor page; a failed request leaves the previous list.
 */
public final class ResponseCallback extends ResponseHandler {

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response) {
        RespBody body = (RespBody) response;
        if (body != null && body.getCode() == 0 && body.getData() != null) {
            RecommendAnchorController.anchors = (ArrayList<CommonBean.IyhRecommend>) body.getData();
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
