package app.listener

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.billing2.DialogHelper
import com.miritix.base.App
import com.miritix.biz.business.top.IyhTopRankAty
import app.subs.dialog.SubsExpireDialog
import app.subscribe.SubsDataHelper

/**
 * Type 0 opens the top rank page; any other type buys the plan matching the expiring subscription.
 */
internal class ViewClickListener(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored. `type`, fixed at construction, decides the action, and `target`
     * must be of the class that branch casts to, or a ClassCastException is thrown.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val holder = target as TopRankEntrance.ActivityHolder
                val context = holder.outer.context
                context.startActivity(Intent(context, IyhTopRankAty::class.java))
            }
            else -> {
                val d = target as SubsExpireDialog
                // Each lookup below returns silently if it finds nothing. That covers the dialog's
                // own info, the current subscription info, its plan list, and a plan with the same
                // vipType.
                if (d.subsInfo == null) return
                val s = SubsDataHelper.currentSubsInfo() ?: return
                val vs = s.userVipInfoList ?: return
                val si = vs.find { it.vipType == d.subsInfo!!.vipType } ?: return
                val code = si.goodsCode
                val price = si.price
                // The purchase needs a top activity to host it, plus a non-empty goods code and
                // price.
                if (App.getTopActivity() == null || TextUtils.isEmpty(code) || TextUtils.isEmpty(
                        price
                    )
                ) {
                    return
                }
                // The price arrives as a string. If it cannot be parsed as a Float, the error is
                // logged and the click does nothing.
                val priceFloat = try {
                    price!!.toFloat()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                DialogHelper.PurchaseCoordinatorHolder.coordinator
                    .purchase(
                        App.getTopActivity(),
                        code, priceFloat, true, "expireDialog", ""
                    )
            }
        }
    }
}
