/*
 * Handles a tap on a hyperlink chat message. It shows a cancelable loading dialog, reads
 * invitationId from the message's JSON extra and asks the server whether the invitation is valid.
 * When the answer is true, it fetches the goods for that invitation through ShowDialogCallback.
 * Each failure path dismisses the loading dialog and shows the link_invalid toast. The cancelled
 * flag, set by cancelling the loading dialog, makes the next server reply be ignored.
 */
package app.hyperlink

import android.content.DialogInterface
import android.text.TextUtils
import api.RpcServiceOne
import api.UserRequests
import app.common.ResponseHandler
import app.loader.ResourceManager
import app.ui.LoadingDialog
import app.ui.ToastUtils2
import com.miritix.base.App
import com.miritix.biz.manager.rong.message.HyperLinkMsg
import com.ov.network.biz.entity.RespBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.rong.imkit.model.UiMessage
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 超链接处理
 *
 */
class HyperLinkHandler {
    /**
     * Set by the dialog's cancel listener and reset by the first response handler that sees it, so
     * one cancel swallows one reply. The flag is shared by every call made on the same instance.
     */
    var cancelled: Boolean = false
    fun handleHyperLink(msg: HyperLinkMsg, message: UiMessage) {
        var baseUrl = ""
        // Without a top activity no loading dialog is shown, but the link is still checked.
        if (App.getTopActivity() != null) {
            LoadingDialog.init(App.getTopActivity())
            LoadingDialog.ActivityHelperHolder.INSTANCE.showCancelable(DialogInterface.OnCancelListener {

                cancelled = true
            })
        }
        val extra = msg.getExtra()
        if (TextUtils.isEmpty(extra)) {
            showLinkInvalid()
            return
        }
        var invitationId = ""
        // A malformed extra and a missing key both leave the id empty, which is reported below as
        // an invalid link.
        try {
            val json: JSONObject = JSONObject(extra)
            if (json.has("invitationId")) {
                invitationId = json.optString("invitationId")
            }
        } catch (e: Exception) {
            invitationId = ""
        }
        if (TextUtils.isEmpty(invitationId)) {
            showLinkInvalid()
            return
        }
        val fetchHandler = object : ResponseHandler<Any>() {
            override fun onSuccess(data: Any?) {
                val respBody: RespBody<*>? = data as RespBody<*>?
                if (cancelled) {
                    cancelled = false
                    return
                }
                // The link counts as valid only when code is 0 and data is a non-null true; data
                // of another type makes the Boolean cast throw. For example, code 0 with data
                // false shows the invalid toast.
                if (respBody != null && respBody.code == 0 && respBody.data != null && respBody.data as Boolean) {
                    sendTargetMsgAck(message.getSenderUserId(), invitationId)
                } else {
                    showLinkInvalid()
                }
            }

            override fun onError(throwable: Throwable?) {
                if (cancelled) {
                    cancelled = false
                    return
                }
                showLinkInvalid()
            }
        }
        val params = mapOf("invitationId" to invitationId)
        val envConfig = EnvConfig.Holder.instance
        if (envConfig.isProduction()) {
            baseUrl = "https://app.service.example"
        } else if (envConfig.isTest()) {
            baseUrl = "https://test-app.service.example"
        }
        val rpcService = ApiClientFactory.Holder.instance.getRetrofit(baseUrl).create(RpcServiceOne::class.java)
        val body = JsonMapper.gson.toJson(params)
        rpcService.checkInvitation(body.toRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fetchHandler.onSuccess(it) }, { fetchHandler.onError(it) })
    }

    private fun sendTargetMsgAck(targetUserId: String?, invitationId: String) {
        // The loading dialog is dismissed before the goods request, so it does not stay open while
        // ShowDialogCallback waits.
        LoadingDialog.init(App.getTopActivity())
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss()
        UserRequests.fetchGoodsByInvitation(
            invitationId,
            ShowDialogCallback(invitationId)
        )
    }

    object InstanceHolder {
        @JvmField
        val instance: HyperLinkHandler = HyperLinkHandler()
    }

    companion object {
        @JvmStatic
        fun showLinkInvalid() {
            LoadingDialog.init(App.getTopActivity())
            LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss()
            ToastUtils2.showErrorToast(App.instance, ResourceManager.getString("link_invalid"))
        }
    }
}
