/*
 * Runs one of two actions when an RxJava event arrives. Kind 0 resumes a GameTabFragment's WebView
 * on the UI thread. Any other kind treats target as a ChatManager and acts only when account info
 * is present. It posts a JSON body to the environment's app service, subscribed on IoScheduler and
 * observed on the main thread, and delivers the results to two consumers that wrap a
 * ConnectTokenCallback. It then sets the current IM user info from the account.
 */
package gametab

import android.net.Uri
import android.text.TextUtils
import app.account.AccountManager
import app.hyperlink.ChatManager
import app.hyperlink.ConnectTokenCallback
import network.ApiClientFactory
import network.EnvConfig
import app.http.JsonBody
import json.JsonMapper
import io.reactivex.functions.Consumer
import app.schedulers.IoScheduler
import app.thread.ThreadPool
import api.BooleanClearDispatcher
import api.RespSuccessConsumer
import api.RpcServiceTwo
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo

class DispatchConsumer(
    private val target: Any,
    private val kind: Int
) : Consumer<Any?> {

    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val tab = target as GameTabFragment
                tab.requireActivity().runOnUiThread { tab.setWebViewActive(true) }
            }
            else -> {
                val self = target as ChatManager
                if (AccountManager.accountInfo == null) {
                    return
                }
                // appKey takes the manager's lastUserId only once notified is set; otherwise, or
                // when that id is empty, the body carries null for appKey.
                val userId = if (self.notified) self.lastUserId else null
                val callback = ConnectTokenCallback(self)
                val bodyMap = mapOf(Pair("appKey", if (userId.isNullOrEmpty()) null else userId))
                val factory = ApiClientFactory.Holder.instance
                val env = EnvConfig.Holder.instance
                val baseUrl = when {
                    env.isProduction() -> "https://app.service.example"
                    env.isTest() -> "https://test-app.service.example"
                    else -> ""
                }
                val client = factory.getRetrofit(baseUrl)
                val service = client.create(RpcServiceTwo::class.java)
                service.patchMoneyResultString(JsonBody.create(JsonMapper.gson.toJson(bodyMap)))
                    .subscribeOn(IoScheduler)
                    .observeOn(ThreadPool.mainThread())
                    .subscribe(
                        BooleanClearDispatcher(callback, 1),
                        RespSuccessConsumer(1, callback)
                    )
                // The user info is set right after the request starts, without waiting for its
                // result. An empty nickname becomes "Not set", and an empty avatar URL is parsed
                // as an empty Uri.
                RongIM.getInstance().setCurrentUserInfo(
                    UserInfo(
                        AccountManager.getUserId2(),
                        if (android.text.TextUtils.isEmpty(AccountManager.getNickname2())) "Not set" else AccountManager.getNickname2(),
                        Uri.parse(if (android.text.TextUtils.isEmpty(AccountManager.getAvatarThumbUrl2())) "" else AccountManager.getAvatarThumbUrl2())
                    )
                )
            }
        }
    }
}
