package app.listener

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.billing2.DialogHelper
import com.miritix.base.App
import com.miritix.biz.business.top.IyhTopRankAty
import app.subs.dialog.SubsExpireDialog
import app.subscribe.SubsDataHelper
import app.call.video.OnToggleResult
import app.call.video.VideoCallView
import app.camera.CameraVipManager
import app.dialog2.CameraHintDialog
import com.miritix.biz.business.pay.purchase.recharge.mvp.RechargeView
import web.intent.TppWebBridge

/**
 * Type 0 opens the top rank page; any other type buys the plan matching the expiring subscription.
 * The call view, camera hint dialog, recharge page and web page targets have their own actions.
 */
internal class ViewClickListener(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored. `type`, fixed at construction, decides the action, and `target`
     * must be of the class that branch casts to, or a ClassCastException is thrown.
     */
    override fun onClick(v: View?) {
        // These targets share tags with the cases below, so their type picks the action.
        when (target) {
            // The call's close-camera button: asks for the right first when it is not held yet.
            is VideoCallView -> {
                val config = CameraVipManager.closeCameraConfig ?: return
                val onResult = OnToggleResult(target)
                // With the right held (or just bought) the tap turns the user's camera over.
                CameraVipManager.showCloseCameraDialog(target.activity, config) {
                    if (it) target.presenter?.toggleMute()
                    onResult.invoke(it)
                }
                return
            }
            is CameraHintDialog -> {
                target.listener?.onVipClick(target)
                return
            }
            // A tap outside the recharge content closes the page.
            is RechargeView -> {
                (target.context as Activity).finish()
                return
            }
            // The web page's back button acts as the back key.
            is TppWebBridge -> {
                target.activity.onBackPressed()
                return
            }
        }
        when (type) {
            0 -> {
                val listener = target as ActivityHolder.HomeListenerImpl
                val context = listener.holder.context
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
