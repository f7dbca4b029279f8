/*
 * Handles the two actions of the rear-camera dialog. One opens the VIP page tagged
 * "vipDialog_switchCamera". The other buys the right with coins, or opens the recharge screen when
 * the balance is short. A purchase posts an empty JSON body and passes the result through
 * OpenCameraCallback to OpenResultCallback, which reports to onResult and closes the dialog.
 */
package app.camera

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import api.ResponseConsumer
import api.RpcServiceTwo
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
 * 打开后置摄像头弹窗响应类
 */
class RearCameraDialogListener(
    activity: FragmentActivity,
    val rearCameraInfo: CommonBean.RearCameraInfo,
    val onResult: (Boolean) -> Unit
) : CameraHintDialog.CameraHintListener {

    val activity: Activity = activity

    override fun onOpenClick(dialog: CameraHintDialog) {
        // Leaving for the VIP page never calls onResult.
        SubsDataHelper.openVipPage(activity, "vipDialog_switchCamera")
        dialog.dismiss()
    }

    override fun onVipClick(dialog: CameraHintDialog) {
        val availableCoins = AccountManager.getAvailableCoins2()
        // openCoins is compared directly with no null fallback: a balance of 100 passes for
        // openCoins 100, and a balance of 99 goes to recharge.
        if (availableCoins >= rearCameraInfo.openCoins) {
            // The dialog stays open until OpenResultCallback receives the purchase result and
            // dismisses it.
            val resultCallback = OpenResultCallback(onResult, dialog)
            val purchaseCallback = OpenCameraCallback(resultCallback)
            val apiClientFactory = ApiClientFactory.Holder.instance
            val envConfig = EnvConfig.Holder.instance
            // 购买后置摄像头权限
            CameraVipManager.addSubscription(
                apiClientFactory.getRetrofit(
                    when {
                        envConfig.isProduction() -> "https://app.backend.example"
                        envConfig.isTest() -> "https://test-app.backend.example"
                        else -> ""
                    }
                ).create(RpcServiceTwo::class.java)
                    .purchaseRearCamera(JsonBody.create("{}", null))
                    .subscribeOn(IoScheduler.scheduler)
                    .observeOn(ThreadPool.mainThread())
                    .subscribe(
                        ResponseConsumer(2, purchaseCallback),
                        ResponseConsumer(purchaseCallback, 2)
                    )
            )
        } else {
            // The recharge screen opens with "close_camera" as its third argument and
            // "switch_camera" as its last; onResult is not called here.
            dialog.dismiss()
            IyhRechargeAty.start(
                activity, false,
                "close_camera",
                "", 2,
                "switch_camera"
            )
        }
    }
}
