/*
 * Restores the saved account from user preferences and checks its token with the server. The
 * stored JSON is parsed into AccountInfo. For a valid account, {"token": ...} is posted on the IO
 * scheduler, and the main-thread reply goes to AccountLoginCallback. That callback reports through
 * a ReceiveValueDispatcher that wraps the dispatcher. A missing or invalid account reports false
 * to that dispatcher at once.
 */
package app.login

import android.text.TextUtils
import api.HomeRechargeConsumer
import api.ResultErrorConsumer
import api.RpcServiceTwo
import app.account.AccountLoginCallback
import app.account.AccountManager
import app.home.callbacks.CallLogRefreshWrapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.http.JsonBody
import json.JsonMapper
import app.thread.ThreadPool
import network.ApiClientFactory
import network.EnvConfig
import app.schedulers.IoScheduler
import app.task.AbstractTask
import app.upload.PreferencesHelper
import callback.ReceiveValueDispatcher
import com.miritix.base.App
import com.google.gson.JsonObject
import com.ov.network.biz.entity.CommonBean.AccountInfo

/**
 * 从缓存的账号信息恢复 token 并向服务端校验
 */
class InitUserCacheInfoTask : AbstractTask("InitUserCacheInfoTask") {
    override fun start(dispatcher: CallLogRefreshWrapper) {
        val context = App.instance
        val callback = ReceiveValueDispatcher(dispatcher, 3)
        val prefs = PreferencesHelper.getUserPreferences(context)
        // baseUrl stays empty unless the environment is production or test.
        var baseUrl = ""
        val txtInfo = prefs.getString("pref_acc_info", "")
        // An empty stored string makes Gson return null, which the checks below treat as no
        // account.
        val accountInfo = JsonMapper.gson.fromJson(txtInfo, AccountInfo::class.java)
        // The token is restored into EnvConfig even when the account fails isValid below.
        accountInfo?.token?.takeIf { !TextUtils.isEmpty(it) }?.let {
            EnvConfig.Holder.instance.token = it
        }

        // Both the raw string and the parsed object are checked, so empty preferences and an
        // account that fails isValid both fall to the false branch.
        if (!TextUtils.isEmpty(txtInfo)
            && accountInfo != null && accountInfo.isValid) {
            val token = accountInfo.token
            val loginCb = AccountLoginCallback(callback, token, accountInfo, context)
            val data = JsonObject().apply {
                this.addProperty("token", token)
            }
            val mediaType = "application/json".toMediaTypeOrNull()
            val body = JsonBody.create(data.toString(), mediaType)
            val apiClient = ApiClientFactory.Holder.instance
            val envConfig = EnvConfig.Holder.instance
            if (envConfig.isProduction()) {
                baseUrl = "https://app.example"
            } else if (envConfig.isTest()) {
                baseUrl = "https://test-app.example"
            }
            apiClient.getRetrofit(baseUrl).create(RpcServiceTwo::class.java)
                .removeMessageRankFlag(body)
                .subscribeOn(IoScheduler.instance)
                .observeOn(ThreadPool.mainThread())
                .subscribe(HomeRechargeConsumer(loginCb, 2), ResultErrorConsumer(2, loginCb))
        } else {
            // No request is made; the dispatcher wrapper is told false synchronously.
            callback.onReceiveValue(false)
        }
    }
}
