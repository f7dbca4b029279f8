/*
 * Fetches subscription data on an IO thread and handles it on the main thread. invoke builds a
 * SubsResponseHandler for the activity that the shared CallStateManager holds. It then picks a
 * Retrofit base by environment and adds the resulting subscription to the shared presenter from
 * SubsDataHelper.
 */
package app.startup

import app.subscribe.SubsDataHelper
import app.subscribe.SubsResponseHandler
import app.banner2.BaseRxPresenter
import api.RpcServiceOne
import api.RespBodyFanoutDispatcher
import api.IntegerSettingDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig

/**
 * Loads data from [RpcServiceOne] for the activity held by [CallStateManager] and adds
 * the resulting subscription to [SubsDataHelper.presenter].
 */
class NetworkInitTask : () -> Any? {

    /**
     * The instance reference is captured when the task is built, but its activity is read fresh on
     * each invoke.
     */
    val overlayController = CallStateManager.InstanceHolder.instance

    override fun invoke(): Any? {
        val presenter: BaseRxPresenter = SubsDataHelper.presenter
        val topActivity = overlayController.activity
        val responseHandler = SubsResponseHandler(topActivity)

        val apiClientFactory = ApiClientFactory.Holder.instance
        val envConfig = EnvConfig.Holder.instance
        // Production is checked before test, so if both report true the production base is used.
        val matchApi = apiClientFactory.getRetrofit(
            when {
                envConfig.isProduction() -> "https://app.chat.example"
                envConfig.isTest() -> "https://test-app.chat.example"
                else -> ""
            }
        ).create(RpcServiceOne::class.java)

        // Success and error both reach the same responseHandler through the two dispatchers, and
        // also hands the new subscription to the presenter as soon as subscribe returns it.
        matchApi.getSubsData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RespBodyFanoutDispatcher(3, responseHandler),
                IntegerSettingDispatcher(responseHandler, 3),
            )
            .also { presenter.addSubscription(it) }
        return null
    }
}
