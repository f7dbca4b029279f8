/*
 * After the dialog closes, a true answer sends a remove-block request for the item's
 * broadcasterId, and false does nothing.
 */
package app.blocklist

import android.webkit.ValueCallback
import api.UserRequests
import com.ov.network.biz.entity.CommonBean2

class UnblockCallback(
    val mPresenter: BlockListPresenter,
    val mItem: CommonBean2.BlockListBean
) : ValueCallback<Boolean?> {
    override fun onReceiveValue(flag: Boolean?) {
        val blocked = flag!!
        if (blocked) {
            val uid = mItem.broadcasterId
            UserRequests.removeBlock(uid!!, UnblockSuccessCallback(uid, mPresenter))
        }
    }
}
