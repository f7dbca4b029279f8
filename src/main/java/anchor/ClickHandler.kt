/*
 * Routes a click according to kind. Kind 0 closes the detail activity and kind 1 opens the profile
 * from the conversation view. Kind 2 buys the VIP item selected in SubsVipDialog, and any other
 * kind closes a ConfirmDialog and tells its listener.
 */
package anchor

import android.text.TextUtils
import android.view.View
import app.billing2.DialogHelper
import app.chat.ConfirmDialog
import app.subs.dialog.SubsVipDialog
import com.miritix.base.App
import com.miritix.biz.business.home.message.rong.mvp.RConversationView
import com.ov.network.biz.entity.UserVipInfoListBean

class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) :
    View.OnClickListener {

    @Override
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as DetailViewHolder
                holder.activity.finish()
                return
            }

            1 -> {
                val view = target as RConversationView
                view.presenter.showProfile()
                return
            }

            2 -> {
                val dialog = target as SubsVipDialog

                val list = dialog.adapter.data

                var selectedItem: Any? = null

                // Takes the first item whose isSelected is true; if no item is selected, the click
                // does nothing.
                for (item in list) {
                    if ((item as UserVipInfoListBean).isSelected) {
                        selectedItem = item
                        break
                    }
                }
                val item = selectedItem as UserVipInfoListBean?
                if (item == null) return

                val productId = item.goodsCode
                val priceStr = item.price
                // The purchase needs a foreground activity and a non-empty goods code and price;
                // without them the click is dropped without any message.
                if (App.getTopActivity() == null || TextUtils.isEmpty(productId) || TextUtils.isEmpty(
                        priceStr
                    )
                ) return
                // The price string is parsed as a Float, so "9.99" gives 9.99f. A value such as
                // "9,99" throws, the stack trace is printed, and the handler returns without
                // buying.
                val price = try {
                    priceStr!!.toFloat()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                DialogHelper.Holder.instance.purchase(
                    App.getTopActivity(),
                    productId,
                    price,
                    true,
                    dialog.paySource,
                    ""
                )

                return
            }

            else -> {
                val dialog = target as ConfirmDialog

                // The dialog is closed before onClose runs. With no listener, closing the dialog
                // is the only effect.
                dialog.dismiss()
                val listener = dialog.listener
                if (listener == null) return
                listener.onClose()
                return
            }
        }

    }

}
