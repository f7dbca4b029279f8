/*
 * Type 0 hides the gift prompt and opens the call's gift panel, 1 opens guardians, and 2 handles
 * the match screen's store button. Any other value refreshes the user header, which is skipped
 * when its presenter is null.
 */
package app.call.video

import android.view.View
import anchor.DetailViewHolder
import app.attribution.AppConfig
import com.miritix.biz.business.home.match.MatchActivity
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty
import com.ov.base.log.BeltaNixEventLog
import app.config.StrategyManager
import app.net.EventType
import app.net.KeepAliveStrategy
import app.usercenter.UserCenterHeader

// Runs the click action selected by [type] on [instance].
class RechargeClickListener(val instance: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val callView = this.instance as VideoCallView
                callView.giftAskView.setViewVisibility(View.GONE)
                callView.presenter!!.showGiftPanel()
            }
            1 -> (this.instance as DetailViewHolder).presenter.openGuardians()
            2 -> {
                val activity = this.instance as MatchActivity
                // As in the navigation click handling, a review package just finishes the
                // activity.
                if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
                    activity.finish()
                } else {
                    val controller = activity.mController
                    // Only matchMode 1 opens the recharge screen with source flash and logs a
                    // click event whose uuid is the session id and whose ext is store. Other modes
                    // close the match instead.
                    if (controller.matchMode == 1) {
                        IyhRechargeAty.start(activity, true, "flash", "", 2, "flash")
                        val log = BeltaNixEventLog()
                        log.event = "click"
                        log.uuid = AppConfig.getService().sessionId
                        log.ext = "store"
                        KeepAliveStrategy.log(EventType.BeltaNixEvent, log)
                    } else {
                        activity.closeMatch()
                    }
                }
            }
            else -> (this.instance as UserCenterHeader).presenter?.onRefresh()
        }
    }

}
