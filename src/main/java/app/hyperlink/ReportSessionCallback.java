package app.hyperlink;

import app.common.ResponseHandler;
import app.config.StrategyManager;

import com.ov.network.biz.entity.RespBody;

/**
 * The server counted a new chat with a host: the strategy is loaded again, so that its list of
 * chats in progress takes the new one.
 */
public final class ReportSessionCallback extends ResponseHandler<RespBody<Boolean>> {
    @Override
    public void onSuccess(RespBody<Boolean> resp) {
        if (resp != null && resp.getCode() == 0) {
            StrategyManager.Holder.instance.loadStrategy(new StrategyManager.LoadCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
