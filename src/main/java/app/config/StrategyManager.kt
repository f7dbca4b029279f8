/*
 * Holds the strategy configuration the server sends, and loads, refreshes and applies it. When no
 * strategy is in memory, a background loader runs on the io scheduler and reports on the main
 * thread; otherwise loadStrategy and update send a request task. applyStrategy parses the response
 * into a Strategy, passes the raw JSON to a background data source, stores the time and posts the
 * callback on the main thread. getStrategy falls back to a local file and then to a default, so it
 * does not return null. A shared instance lives in Holder.
 */
package app.config

import api.IMConnectConsumer
import api.ResultRespDispatcher
import api.RpcServiceTwo
import api.UserRequests
import app.call.video.BeltaNixTask
import app.common.ResponseHandler
import app.locale.SharedPrefsHelper
import app.support.FallbackRunnable
import app.support.StrategyLoader
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ov.base.strategy.GameTabConfig
import com.ov.base.strategy.Strategy
import com.ov.base.strategy.StrategyTools
import com.ov.network.biz.entity.RespBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig

class StrategyManager {
    /**
     * 服务器下发的策略配置类
     */
    private var strategy: Strategy? = null

    /**
     * Filled by fetchTabConfig only on a response with code 0 and non-null data; otherwise it
     * keeps its previous value.
     */
    var gameTabConfig: GameTabConfig? = null

    fun loadStrategy(loadCallback: LoadCallback) {
        try {
            if (this.strategy == null) {
                val busListDataObservable = ObservableCreate(StrategyLoader())
                busListDataObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoadSuccessConsumer(this, loadCallback), LoadErrorConsumer(this, loadCallback))
                return
            }
            UserRequests.request(ConfigLoadTask(this, loadCallback))
        } catch (e: Exception) {
            // An exception while setting up either path is printed and swallowed, so the callback
            // may never be called.
            e.printStackTrace()
        }
    }

    /**
     * Asks the server for the current strategy; the callback, when given, hears how it went.
     */
    fun update(loadCallback: LoadCallback?) {
        // A null callback is replaced by a no-op one, so the task always has a callback to call.
        UserRequests.request(ConfigLoadTask(this, loadCallback ?: object : LoadCallback {
            override fun onSuccess() {}

            override fun onFailure() {}
        }))
    }

    fun getStrategy(): Strategy {
        if (this.strategy == null) {
            // The first read loads the strategy stored under strategyfile, uses a default Strategy
            // when nothing is stored, and caches the result in the field.
            this.strategy = StrategyTools.loadConfigFromLocal("strategyfile")
            if (this.strategy == null) {
                this.strategy = Strategy()
            }
        }
        return this.strategy!!
    }

    fun applyStrategy(result: RespBody<JsonObject>?, loadCallback: LoadCallback?) {
        // A null body or null data skips all updating and only posts a FallbackRunnable with 3 on
        // the main thread.
        if (result == null || result.data == null) {
            AndroidSchedulers.mainThread().scheduleDirect(FallbackRunnable(loadCallback, 3))
            return
        }

        val jsonObject = result.data
        val strategy = Gson().fromJson(jsonObject, Strategy::class.java)
        // A null parse keeps the previous strategy, but the remaining steps still run.
        if (strategy != null) {
            this.strategy = strategy
        }
        val busListDataObservable = ObservableCreate(StrategyDataSource(jsonObject!!))
        busListDataObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(IgnoreResultConsumer(0))
        SharedPrefsHelper.putLong(
            androidx.media.b_2.a, "pre_strategy", System.currentTimeMillis()
        )
        AndroidSchedulers.mainThread().scheduleDirect(BeltaNixTask(loadCallback, 2))
    }

    interface LoadCallback {
        fun onSuccess()

        fun onFailure()
    }

    class Holder {
        companion object {
            @JvmField
            var instance: StrategyManager = StrategyManager()
        }
    }

    companion object {
        @JvmStatic
        fun fetchTabConfig(runnable: Runnable) {
            val commonCallback = object : ResponseHandler<Any>() {
                override fun onSuccess(response: Any?) {
                    val respBody = response as RespBody<GameTabConfig?>?
                    if (respBody != null && respBody.code == 0 && respBody.data != null) {
                        Holder.instance.gameTabConfig = respBody.data
                    }
                    // The runnable runs after both success and error, so the caller continues
                    // whether or not the tab config changed.
                    runnable.run()
                }

                override fun onError(throwable: Throwable) {
                    runnable.run()
                }
            }

            val apiClientFactory = ApiClientFactory.Holder.instance
            val envConfig = EnvConfig.Holder.instance
            // Chooses the base address by environment: production, then test, otherwise an empty
            // string.
            apiClientFactory.getRetrofit(
                if (envConfig.isProduction()) "https://app.backend.example"
                else if (envConfig.isTest()) "https://test-app.backend.example" else ""
            ).create(RpcServiceTwo::class.java)
                .getMeminfoConfigTab()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IMConnectConsumer(commonCallback, 2), ResultRespDispatcher(
                    2, commonCallback),
                )
        }
    }
}
