/*
 * On a code 0 reply to the unblock, reloads that user's cached info and refreshes the block list.
 * Errors and non-zero codes are ignored, so the list stays as it was.
 */
package app.blocklist

import app.common.ResponseHandler
import app.user.UserInfoCache
import com.ov.network.biz.entity.RespBody

class UnblockSuccessCallback(
    val mUserId: String,
    val mPresenter: BlockListPresenter
) : ResponseHandler<RespBody<Void>>() {
    override fun onSuccess(data: RespBody<Void>) {
        if (data.code == 0) {
            UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(mUserId, true, null)
            mPresenter.loadBlockList()
        }
    }

    override fun onError(t: Throwable) {
    }
}
