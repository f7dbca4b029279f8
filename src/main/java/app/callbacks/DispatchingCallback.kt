/*
 * Routes an incoming value, by the flag given at construction, to one of four owners. These are
 * the gift list on a video call presenter, user info on a controller, the goods on a recharge
 * presenter, or a friend-add result on a friend-add view. Each branch casts both the bundle and
 * the value to the types its flag expects.
 */
package app.callbacks

import android.webkit.ValueCallback
import app.beltanix.BeltaNixController
import app.gift.GiftCatalog
import app.recharge.flow.RechargePresenter
import app.thread.ThreadPool
import app.user.UserInfoCache
import com.miritix.biz.widget.packb.ActionRunnable
import com.miritix.biz.widget.packb.IyhFriendAddView
import com.ov.network.biz.entity.CommonBean

class DispatchingCallback(private val mBundle: Any, private val mCallbackFlag: Int) : ValueCallback<Any> {
    override fun onReceiveValue(value: Any?) {
        when (mCallbackFlag) {
            0 -> {
                val presenter = mBundle as VideoCallPresenter
                val list = value as List<*>?
                if (list != null && list.size > 0) {
                    presenter.giftList.clear()
                    presenter.giftList.addAll(GiftCatalog.toSendGifts(list as List<CommonBean.SpecialGift>))
                }
            }
            1 -> {
                val controller = mBundle as BeltaNixController
                val userInfo = value as CommonBean.UserInfo?
                controller.userInfo = userInfo
                // The info is stored in every case, but the peer handling and the delayed vibrate
                // task run only once the controller has ended.
                if (controller.ended) {
                    controller.onPeerFound(userInfo)
                    controller.handler!!.postDelayed(
                        controller.vibrateTask,
                        BeltaNixController.randomDelay(false)
                    )
                }
            }
            2 -> {
                val presenter = mBundle as RechargePresenter
                val list = value as List<Nothing>
                // The goods are replaced wholesale, and then the view receives the presenter's own
                // list.
                presenter.goods.clear()
                presenter.goods.addAll(list)
                presenter.view.setGoodsInfo(presenter.goods)
            }
            else -> {
                val friendAddView = mBundle as IyhFriendAddView
                val added = value as Boolean?
                if (added!!) {
                    UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(friendAddView.oppositeUserId, true, null)
                    ThreadPool.instance().execute(
                        ActionRunnable(
                            0,
                            friendAddView,
                            added
                        )
                    )
                }
            }
        }
    }

}
