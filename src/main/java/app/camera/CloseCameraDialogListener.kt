/*
 * Handles the two actions of the close-camera CameraHintDialog. One opens the VIP page tagged
 * "vipDialog_closeCamera". The other buys the right with coins when the balance covers closeCoins,
 * and opens the recharge screen when it does not. A purchase posts an empty JSON body, and its
 * result passes from CloseCameraCallback to CloseResultCallback, which reports to onResult and
 * then dismisses the dialog.
 */
package app.camera

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import api.ErrorDispatcher
import api.RpcServiceTwo
import api.WebRechargeDispatcher
import network.ApiClientFactory
import network.EnvConfig
import app.account.AccountManager
import app.dialog2.CameraHintDialog
import app.subscribe.SubsDataHelper
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty
import com.ov.network.biz.entity.CommonBean
import app.http.JsonBody
import app.schedulers.IoScheduler
import app.thread.ThreadPool

/**
 * 关闭摄像头弹窗响应类
 */
class CloseCameraDialogListener(
    activity: FragmentActivity,
    val closeConfig: CommonBean.CloseCameraConfig,
    val onResult: (Boolean) -> Unit
) : CameraHintDialog.CameraHintListener {

    val activity: Activity = activity

    override fun onOpenClick(dialog: CameraHintDialog) {
        // Leaving for the VIP page never calls onResult.
        SubsDataHelper.openVipPage(activity, "vipDialog_closeCamera")
        dialog.dismiss()
    }

    override fun onVipClick(dialog: CameraHintDialog) {
        val availableCoins = AccountManager.getAvailableCoins2()
        // A null closeCoins counts as 0, so any non-negative balance passes; with balance 50 and
        // closeCoins 60 the flow goes to recharge instead.
        if (availableCoins >= (closeConfig.closeCoins ?: 0)) {
            // The dialog stays open during the request; CloseResultCallback dismisses it once the
            // result arrives.
            val resultCallback = CloseResultCallback(onResult, dialog)
            val purchaseCallback = CloseCameraCallback(resultCallback)
            val apiClientFactory = ApiClientFactory.Holder.instance
            val envConfig = EnvConfig.Holder.instance
            // 购买关闭摄像头权限
            CameraVipManager.addSubscription(
                apiClientFactory.getRetrofit(
                    when {
                        envConfig.isProduction() -> "https://app.backend.example"
                        envConfig.isTest() -> "https://test-app.backend.example"
                        else -> ""
                    }
                ).create(RpcServiceTwo::class.java)
                    .purchaseCloseCamera(JsonBody.create("{}", null))
                    .subscribeOn(IoScheduler.scheduler)
                    .observeOn(ThreadPool.mainThread())
                    .subscribe(
                        WebRechargeDispatcher(purchaseCallback, 2),
                        ErrorDispatcher(2, purchaseCallback)
                    )
            )
        } else {
            // The dialog is dismissed before the recharge screen starts, and onResult is not
            // called on this path.
            dialog.dismiss()
            IyhRechargeAty.start(
                activity, false,
                "close_camera",
                "", 2,
                "close_camera"
            )
        }
    }
}
