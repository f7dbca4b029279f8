/*
 * Handles the response to an unblock request made from a MoreDialog. An error shows the
 * block_error toast; a body with code 0 shows a success toast, clears the block flag on the
 * target's cached UserInfo and rebuilds the dialog menu; any other code shows the server message.
 * A null response does nothing.
 */
package app.ui.report;

import app.common.ResponseHandler;
import app.loader.ResourceManager;
import app.ui.ToastUtils2;
import app.user.UserInfoCache;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

public final class UnblockCallback extends ResponseHandler {

    public final MoreDialog presenter;

    @Override
    public final void onError(Throwable e) {
        ToastUtils2.showInfoToast(presenter.getContext(), ResourceManager.INSTANCE.getString("block_error"));
    }

    @Override
    public final void onSuccess(Object o) {
        if (o != null) {
            RespBody respBody = (RespBody) o;
            if (respBody.getCode() == 0) {
                ToastUtils2.showInfoToast(presenter.getContext(), ResourceManager.INSTANCE.getString("un_block_successfully"));
                MoreDialog dialog = presenter;
                UserInfoCache cache = UserInfoCache.InstanceHolder.INSTANCE;
                CommonBean.UserInfo info = cache.entries.get(dialog.getIyTargetId());
                // The flag is cleared and the menu rebuilt only when the target has a cached
                // entry; without one only the toast appears.
                if (info != null) {
                    info.setBlock(false);
                    dialog.buildMenu();
                }
            } else {
                ToastUtils2.showInfoToast(presenter.getContext(), respBody.getMsg().toString());
            }
        }
    }

    public UnblockCallback(MoreDialog moreDialog) {
        this.presenter = moreDialog;
    }
}
