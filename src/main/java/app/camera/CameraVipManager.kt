/*
 * Gates two camera features behind a coin purchase or VIP: turning off the camera during a video
 * call and switching to the rear camera. It also loads their server configuration. The two show
 * methods call onResult(true) at once when the fetched config already grants the right. Otherwise
 * they open a CameraHintDialog whose listener runs the purchase and later reports through that
 * same onResult. The two load methods build an RpcServiceTwo client for the environment's host,
 * run the request on IoScheduler.scheduler, observe it on ThreadPool.mainThread(), and register it
 * with the inherited addSubscription.
 */
package app.camera

import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import api.ErrorBodyConsumer
import api.HomeRechargeConsumer
import api.ResponseCallbackConsumer
import api.ResultErrorConsumer
import api.RpcServiceTwo
import network.ApiClientFactory
import network.EnvConfig
import app.banner2.BaseRxPresenter
import app.dialog2.CameraHintDialog
import com.ov.network.biz.entity.CommonBean
import app.schedulers.IoScheduler
import app.thread.ThreadPool

/**
 * 摄像头 VIP 管理类
 */
object CameraVipManager : BaseRxPresenter() {

    /**
     * loadRearCameraInfo only reads this; while it is null the cache check is skipped and every
     * call goes to the server.
     */
    @JvmField
    var rearCameraInfo: CommonBean.RearCameraInfo? = null
    /**
     * Millisecond timestamp the one-minute cache window is measured from. It starts at 0 and is
     * reset only when a stale cached entry triggers a refetch, never on forced refreshes or on
     * calls with no cached info.
     */
    @JvmField
    var lastCheckTime = 0L
    @JvmField
    var closeCameraConfig: CommonBean.CloseCameraConfig? = null

    /**
     * 显示关闭摄像头弹窗
     */
    @JvmStatic
    fun showCloseCameraDialog(
        activity: FragmentActivity?,
        closeConfig: CommonBean.CloseCameraConfig?,
        onResult: (Boolean) -> Unit
    ) {
        // A null activity or config makes the call a no-op and onResult is never invoked, so
        // callers must not wait on it in that case.
        if (activity == null || closeConfig == null) return

        // 已可关闭摄像头时直接回调
        if (closeConfig.isClose()) {
            onResult(true)
        } else {
            // 弹窗提示
            val dialog = CameraHintDialog(activity)
            // Button and message text come from closeCoins and closeDay: closeCoins 30 and
            // closeDay 7 give "30 Open" and "(30 Coins /7 days)"; a null closeCoins is printed as
            // "null".
            dialog.openButtonText = "${closeConfig.closeCoins} Open"
            dialog.vipButtonText = "Vip free"
            dialog.title = "Get the right to turn off your camera during Video call."
            dialog.message = "(${closeConfig.closeCoins} Coins /" +
                    "${closeConfig.closeDay} days)"
            // The listener owns the purchase flow and is the only later route to onResult; it gets
            // the same activity, config and callback.
            dialog.listener = CloseCameraDialogListener(activity, closeConfig, onResult)
            dialog.show()
        }
    }

    /**
     * 显示打开后置摄像头弹窗
     */
    @JvmStatic
    fun showRearCameraDialog(
        activity: FragmentActivity?,
        info: CommonBean.RearCameraInfo?,
        onResult: (Boolean) -> Unit
    ) {
        // Same no-op rule as the close-camera dialog: nothing is shown and onResult is not called.
        if (activity == null || info == null) return

        // 已可开启后置摄像头时直接回调
        if (info.isOpenCamera) {
            onResult(true)
        } else {
            // 弹窗提示
            val dialog = CameraHintDialog(activity)
            dialog.openButtonText = "${info.openCoins} Open"
            dialog.vipButtonText = "Vip free"
            dialog.title = "Are you sure to turn on the rear camera?"
            dialog.message = "(${info.openCoins} Coins /" +
                    "${info.openDay} days)"
            // RearCameraDialogListener takes over from here; onResult fires only from its purchase
            // result, and not at all if the user leaves through the VIP page or the recharge
            // screen.
            dialog.listener = RearCameraDialogListener(activity, info, onResult)

            dialog.show()
        }
    }

    /**
     * 加载关闭摄像头配置
     */
    fun loadCloseCameraConfig(callback: ValueCallback<Any?>?) {
        val cachedConfig = closeCameraConfig
        // Both the success and error consumers feed this one CloseCameraConfigCallback, so the
        // caller's callback sees either outcome through it.
        val closeConfigCallback = CloseCameraConfigCallback(callback)
        val apiClientFactory = ApiClientFactory.Holder.instance
        val envConfig = EnvConfig.Holder.instance
        addSubscription(
            apiClientFactory.getRetrofit(
                when {
                    // The base URL is chosen from the environment, checking production first and
                    // then test.
                    envConfig.isProduction() -> "https://app.backend.example"
                    envConfig.isTest() -> "https://test-app.backend.example"
                    else -> ""
                }
            ).create(RpcServiceTwo::class.java)
                .patchProductCloseCamera()
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(ThreadPool.mainThread())
                .subscribe(
                    ResponseCallbackConsumer(0, closeConfigCallback),
                    HomeRechargeConsumer(closeConfigCallback, 0)
                )
        )
    }


    /**
     * 检查当前是否允许使用后置相机
     * @param callback 回调处理
     * @param forceRefresh 是否强制刷新
     */
    fun loadRearCameraInfo(callback: ValueCallback<Any?>?, forceRefresh: Boolean) {
        // 缓存 1 分钟
        if (rearCameraInfo != null && !forceRefresh) {
            // Cache hit when under 60000 ms old: with lastCheckTime 10000, a call at 55000 (45000
            // elapsed) returns the cached info with no request, while a call at 75000 sets
            // lastCheckTime to 75000 and fetches.
            if (System.currentTimeMillis() - lastCheckTime < 60000) {
                callback?.onReceiveValue(rearCameraInfo)
                return
            }
            // Only this path advances the timestamp; forced refreshes and calls with no cached
            // info fetch without touching it.
            lastCheckTime = System.currentTimeMillis()
        }

        // Success and error both go to this RearCameraInfoCallback built around the caller's
        // callback.
        val rearInfoCallback = RearCameraInfoCallback(callback)
        val apiClientFactory = ApiClientFactory.Holder.instance
        val envConfig = EnvConfig.Holder.instance
        addSubscription(
            apiClientFactory.getRetrofit(
                when {
                    envConfig.isProduction() -> "https://app.backend.example"
                    envConfig.isTest() -> "https://test-app.backend.example"
                    else -> ""
                }
            ).create(RpcServiceTwo::class.java)
                .patchDiagramTableRearCamera()
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(ThreadPool.mainThread())
                .subscribe(
                    ResultErrorConsumer(0, rearInfoCallback),
                    ErrorBodyConsumer(0, rearInfoCallback)
                )
        )
    }
}
