package app.ui.report;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;
import app.loader.ResourceManager;
import app.ui.ToastUtils2;
import app.user.UserInfoCache;

/**
 * Result of blocking the user of a more-menu: on success the cached user is marked blocked and
 * the menu redrawn; a server refusal shows its message, a failed request the block error.
 */
public final class BlockCallback extends ResponseHandler {

    public final MoreDialog presenter;

    public BlockCallback(MoreDialog moreDialog) {
        this.presenter = moreDialog;
    }

    @Override
    public final void onError(Throwable e) {
        ToastUtils2.showInfoToast(presenter.getContext(), ResourceManager.INSTANCE.getString("block_error"));
    }

    @Override
    public final void onSuccess(Object o) {
        if (o == null) {
            return;
        }
        RespBody respBody = (RespBody) o;
        if (respBody.getCode() == 0) {
            CommonBean.UserInfo info = UserInfoCache.InstanceHolder.INSTANCE.entries.get(presenter.getIyTargetId());
            if (info != null) {
                info.setBlock(true);
                presenter.buildMenu();
            }
        } else {
            ToastUtils2.showInfoToast(presenter.getContext(), String.valueOf(respBody.getMsg()));
        }
    }
}
