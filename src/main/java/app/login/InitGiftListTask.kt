/*
 * Startup task that, for a logged-in user, loads the gift list and requests the special gifts from
 * the server. The reply goes to SpecialGiftListHandler on the main thread. The request runs in the
 * background, so the task does not wait for it.
 */
package app.login

import api.ErrorFirstDispatcher
import api.RpcServiceOne
import api.MatchSearchConsumer
import app.account.AccountManager
import app.gift.GiftCatalog
import app.gift.SpecialGiftListHandler
import app.home.callbacks.CallLogRefreshWrapper
import app.thread.ThreadPool
import network.ApiClientFactory
import network.EnvConfig
import app.schedulers.IoScheduler
import app.task.AbstractTask

class InitGiftListTask : AbstractTask("InitGiftListTask") {

    override fun start(dispatcher: CallLogRefreshWrapper) {
        if (AccountManager.isLoggedIn()) {
            val gm = GiftCatalog.Holder.instance.apply {
                this.loadGiftList(null)
            }
            val callback = SpecialGiftListHandler(gm)
            val envConfig = EnvConfig.Holder.instance
            ApiClientFactory.Holder.instance.getRetrofit(
                if (envConfig.isProduction()) "https://app.example" else if (envConfig.isTest()) "https://test-app.example" else ""
            ).create(RpcServiceOne::class.java)
                .setMoneyKeySpecialGifts()
                .subscribeOn(IoScheduler.instance)
                .observeOn(ThreadPool.mainThread())
                .subscribe(ErrorFirstDispatcher(3, callback), MatchSearchConsumer(callback, 3))
        }
        // Runs whether or not the user is logged in, and before the special-gift reply arrives, so
        // the dispatcher is told at once and not after the network call.
        dispatcher.reload()
    }
}
