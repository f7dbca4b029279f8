/*
 * Loads the user's VIP level by building a Retrofit service for the current environment and
 * calling removeDocumentValueVip on it. The call runs on the IO scheduler and is observed on the
 * main thread. Both consumers passed to subscribe wrap the same LevelInfoSubscriber, which
 * forwards the data to the caller's listener.
 */
package com.miritix.biz.business.level.mode

import androidx.annotation.Keep
import api.BooleanClearDispatcher
import api.RespSuccessConsumer
import api.RpcServiceTwo
import com.miritix.base.mvp.interfaces.MvpListener
import com.miritix.biz.business.level.contract.LevelContract
import com.ov.network.biz.entity.CommonBean
import app.thread.ThreadPool
import network.ApiClientFactory
import network.EnvConfig
import app.schedulers.IoScheduler

@Keep
open class LevelModelImpl : LevelContract.LevelModel {
    override fun LoadLevelInfo(
        callback: MvpListener<CommonBean.IyhVipLevel>
    ) {
        val handler = LevelInfoSubscriber(callback)
        val envConfig = EnvConfig.Holder.instance
        // The base URL is the production host, then the test host, and an empty string in any
        // other environment.
        ApiClientFactory.Holder.instance
            .getRetrofit(
                if (envConfig.isProduction()) "https://app.host.example"
                else if (envConfig.isTest()) "https://test-app.host.example"
                else ""
            )
            .create(RpcServiceTwo::class.java)
            .removeDocumentValueVip()
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(ThreadPool.mainThread())
            .subscribe(
                BooleanClearDispatcher(handler, 2),
                RespSuccessConsumer(2, handler)
            )

    }

}
