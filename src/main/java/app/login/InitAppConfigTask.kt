/*
 * Startup task that asks the server for remote config, sending the version of the cached config.
 * The request is posted as JSON on the IO scheduler, and the reply comes back on the main thread.
 * The reply goes to a ConfigFetchCallback, which holds the RemoteConfig instance and a
 * LoginCallback wrapping the dispatcher and this task.
 */
package app.login

import api.CallbackConsumer
import api.MatchSearchConsumer
import api.RpcServiceTwo
import app.home.callbacks.CallLogRefreshWrapper
import app.http.JsonBody
import json.JsonMapper
import app.thread.ThreadPool
import network.ApiClientFactory
import network.EnvConfig
import app.schedulers.IoScheduler
import app.task.AbstractTask
import launcher.init.LauncherInitAction
import remoteconfig.ConfigFetchCallback
import remoteconfig.RemoteConfig

class InitAppConfigTask(block: LauncherInitAction) : AbstractTask("InitAppConfigTask") {

    /**
     * Keeps the launcher action passed to the constructor, typed as a (Boolean) -> Unit; start
     * itself never calls it.
     */
    @JvmField
    val resultCallback: (Boolean) -> Unit = block

    override fun start(dispatcher: CallLogRefreshWrapper) {
        val manager = RemoteConfig.RemoteConfigHolder.instance
        val callback = LoginCallback(dispatcher, this)
        val data = manager.data
        // Without cached config data the version sent is "0", which makes the body {"ver":"0"}.
        val version = if (data == null) "0" else data.version
        val configCallback = ConfigFetchCallback(manager, callback)
        
        val m = mapOf(Pair("ver", version))
        val envConfig = EnvConfig.Holder.instance
        // The base URL depends on the environment: production, test, or an empty string when
        // neither applies.
        ApiClientFactory.Holder.instance.getRetrofit(
            if (envConfig.isProduction()) "https://app.example" else if (envConfig.isTest()) "https://test-app.example" else ""
        ).create(RpcServiceTwo::class.java)
            .downloadDocumentKey(JsonBody.create(JsonMapper.gson.toJson(m)))
            .subscribeOn(IoScheduler.instance)
            .observeOn(ThreadPool.mainThread())
            .subscribe(MatchSearchConsumer(configCallback, 1), CallbackConsumer(1, configCallback))
    }
}
