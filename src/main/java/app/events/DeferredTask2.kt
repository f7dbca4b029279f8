/*
 * Runnable whose action depends on kind: kind 0 hides the activity's promotion timer view when
 * PromotionManager has no goods info, and any other kind calls OnHangup on the call state's events
 * when present.
 */
package app.events

import android.view.View
import ta.VideoCallState
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager

class DeferredTask2(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // target must match kind, a PromotionTask for 0 and a VideoCallState otherwise, or
                // the cast throws.
                var promotionTask = (target as PromotionTask)
                var activity = promotionTask.activity
                if (PromotionManager.Holder.instance.goodsInfo == null) {
                    activity.promotionTimerView!!.visibility = View.GONE
                }
            }
            else -> {
                var holder = target as VideoCallState
                holder.events?.run {
                    OnHangup()
                }
            }
        }
    }

}
