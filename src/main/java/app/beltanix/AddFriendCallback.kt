/*
 * Reacts to a value passed through a ValueCallback, with kind choosing both the owner's type and
 * the action. Kind 0 only casts the received config and has the CameraStateListener's fragment set
 * up its camera button. Other kinds treat the value as a Boolean from a MoreDialog. When it is
 * true, they send a follow request for the dialog's target: the args are serialized with Gson and
 * posted through an RpcServiceTwo proxy built for the environment's base URL. The request runs on
 * the IO scheduler and is observed on ThreadPool, where the result and any error both reach
 * consumers wrapping one FollowCallback.
 */
package app.beltanix

import android.webkit.ValueCallback
import api.HomeRechargeConsumer
import api.ResponseCallbackConsumer
import api.RpcServiceTwo
import app.http.JsonBody
import app.schedulers.IoScheduler
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import app.thread.ThreadPool
import app.ui.report.FollowCallback
import app.ui.report.MoreDialog
import com.ov.network.biz.entity.CommonBean

class AddFriendCallback(val owner: Any, val kind: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a CameraStateListener owner; any other kind casts the owner to MoreDialog.
                val b1 = owner as CameraStateListener
                val config = value as CommonBean.CloseCameraConfig?
                val a1 = b1.fragment
                a1.setupCameraButton()
            }
            else -> {
                val b1 = owner as MoreDialog
                // A null or non-Boolean value makes this cast throw, and false sends nothing.
                val b2 = value as Boolean
                if (b2) {
                    val b3 = b1.iyTargetId
                    val j_ = FollowCallback(b1)
                    val args = CommonBean.IyhAddFriendArgs()
                    // The follow request targets the dialog's iyTargetId.
                    args.followUserId = b3
                    val json = JsonMapper.gson.toJson(args)
                    val env = EnvConfig.Holder.instance
                    // Base URL depends on the build environment.
                    val url = if (env.isProduction()) {
                        "https://app.service.example"
                    } else if (env.isTest()) {
                        "https://test-app.service.example"
                    } else {
                        ""
                    }
                    val service = ApiClientFactory.Holder.instance.getRetrofit(url).create(RpcServiceTwo::class.java)
                    val body = JsonBody.create(json)
                    service.updateGameResultFlag(body)
                        .subscribeOn(IoScheduler.instance)
                        .observeOn(ThreadPool.getInstance())
                        .subscribe(ResponseCallbackConsumer(1, j_), HomeRechargeConsumer(j_, 1))
                }
            }
        }
    }
}
