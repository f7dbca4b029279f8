/*
 * Implements the home screen model, where each method starts one startup task and reports through
 * the MvpListener it is given. Permission checks run as an RxJava stream. Channel info comes from
 * the CallCardManager cache or a fetch, and stored popup counters then gate it. The free list and
 * card info are fetched over the network. Strategy and user info results go to StrategyCallback
 * and UserInfoCallback. Several paths return without calling any listener.
 */
package com.miritix.biz.business.home.mode

import app.account.AccountManager
import androidx.annotation.Keep
import api.RpcServiceOne
import api.ResponseConsumer
import api.HomeCallbackConsumer
import api.UserRequests
import callcard.CallCardManager
import com.miritix.base.App
import com.miritix.base.mvp.interfaces.MvpListener
import com.miritix.biz.business.home.IyhHomeAty
import com.miritix.biz.business.home.contract.HomeContract
import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.RespBody
import io.reactivex.disposables.Disposable
import network.EnvConfig
import network.ApiClientFactory
import permission.PermissionRequester
import permission.PermissionTransformer
import app.upload.PreferencesHelper
import app.common.ResponseHandler
import app.schedulers.IoScheduler
import stream.EventStream
import app.config.StrategyManager
import app.thread.ThreadPool

@Keep
class HomeModelImpl : HomeContract.HomeModel {
    /**
     * Requests microphone and camera access from the activity, and a PermissionCallback wrapping
     * the possibly null listener receives the results.
     */
    override fun checkPermissios(listener: MvpListener<String>?, aty: IyhHomeAty) {
        val permissions = arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
        val callback = PermissionCallback(listener)
        val requester = PermissionRequester(aty)
        // A copy of the permission array is passed, and a null stream from transform becomes an
        // immediate NullPointerException before anything subscribes.
        val source = PermissionTransformer(requester, permissions.copyOf())
            .transform(EventStream.of(PermissionRequester.START_SIGNAL))
            ?: throw NullPointerException("source is null")
        source.subscribeOn(ThreadPool.getScheduler()).observeOn(ThreadPool.getScheduler())
            .subscribe(HomeCallbackConsumer(callback, 4))
    }

    /**
     * Uses the cached channel info when present, or else fetches it and caches it, and either way
     * runs the same popup check.
     */
    override fun initChannel(channelListener: MvpListener<CommonBean.ChannelInfo>, finishListener: MvpListener<Boolean>) {
        if (CallCardManager.getInstance().channelInfo != null) {
            dealWithChannel(CallCardManager.getInstance().channelInfo, channelListener, finishListener)
        } else {
            UserRequests.fetchUnreadCount(object : ResponseHandler<Any>() {
                override fun onSuccess(`object`: Any) {
                    val body: RespBody<*> = `object` as RespBody<*>
                    // A non-zero code, missing data or an error leaves both listeners uncalled.
                    if (body.code == 0 && body.data != null) {
                        val data = body.data as CommonBean.ChannelInfo
                        CallCardManager.getInstance().channelInfo = data
                        dealWithChannel(data, channelListener, finishListener)
                    }
                }

                override fun onError(e: Throwable?) {}
            })
        }
    }

    /**
     * Calls channelListener to show the popup, or calls finishListener with true to move on.
     * Example: with a counter of 1 and a stored time 50 hours ago, the 48-hour mark has passed, so
     * the popup shows. At 30 hours it falls through to finishListener. This method only reads the
     * two preference keys and never writes them.
     */
    private fun dealWithChannel(
        channelInfo: CommonBean.ChannelInfo?,
        channelListener: MvpListener<CommonBean.ChannelInfo>,
        finishListener: MvpListener<Boolean>
    ) {
        // The third-party popup is shown at most three times: first at once, then after two days, then after five.
        if (channelInfo != null && channelInfo.extra != null && channelInfo.extra.isShowTppPopout) {
            if (PreferencesHelper.getUserPreferences(App.getTopActivity())
                    .getInt("tripartite_day_key", 0) >= 3
            ) {
                finishListener.onSuccess(true)
                return
            }
            // With no top activity, neither listener is called.
            if (App.getTopActivity() == null) {
                return
            }
            val dayKey: Int = PreferencesHelper.getUserPreferences(App.getTopActivity())
                .getInt("tripartite_day_key", 0)
            // A counter of 0 or less shows the popup at once. Counters 1 and 2 wait on the stored
            // time, and counters above 2 returned earlier.
            if (dayKey > 0) {
                if (dayKey < 2) {
                    if (System.currentTimeMillis() > PreferencesHelper.getUserPreferences(
                            App.getTopActivity()
                        ).getLong(
                            "tripartite_key", 0
                        ) + 172800000L
                    ) {
                        channelListener.onSuccess(channelInfo)
                        return
                    }
                } else if (dayKey == 2) {
                    if (System.currentTimeMillis() > PreferencesHelper.getUserPreferences(
                            App.getTopActivity()
                        ).getLong(
                            "tripartite_key", 0
                        ) + 432000000L
                    ) {
                        channelListener.onSuccess(channelInfo)
                        return
                    }
                }
            } else {
                channelListener.onSuccess(channelInfo)
                return
            }
        }
        // Reached when the popup flag is off or the wait for the current counter has not passed.
        finishListener.onSuccess(true)
    }

    override fun initFreeCall(listener: MvpListener<Boolean>) {
        // Review packages skip both fetches, and the listener is not called.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) return
        val handler = object : ResponseHandler<Any>() {
            override fun onError(e: Throwable?) {}
            override fun onSuccess(`object`: Any) {
                val body: RespBody<*> = `object` as RespBody<*>
                // Only a true result reaches the listener, and it also triggers a second card info
                // fetch.
                if (body.data as Boolean) {
                    listener.onSuccess(body.data as Boolean)
                    initCallCadrInfo()
                }
            }
        }
        val retrofitManager = ApiClientFactory.Holder.instance
        val envConfig = EnvConfig.Holder.instance
        // The base URL follows EnvConfig's environment flags. The request runs on the IO
        // scheduler, and both the result and the error reach handler through ResponseConsumer.
        retrofitManager.getRetrofit(
            if (envConfig.isProduction()) "https://app.service.example"
            else if (envConfig.isTest()) "https://test-app.service.example" else ""
        ).create(RpcServiceOne::class.java).fetchFreeList()
            .subscribeOn(IoScheduler.IO).observeOn(ThreadPool.getScheduler())
            .subscribe(ResponseConsumer(handler, 0), ResponseConsumer(0, handler))
        // Runs whether or not the free-list request succeeds.
        initCallCadrInfo()
    }

    private fun initCallCadrInfo() {
        UserRequests.fetchMyInfo(FreeListCallback())
    }

    override fun initStrategy(listener: MvpListener<Boolean>) {
        StrategyManager.Holder.instance.loadStrategy(StrategyCallback(listener))
    }

    /**
     * The caller gets the Disposable so it can cancel the request, and UserInfoCallback handles
     * the response.
     */
    override fun upUserinfo(listener: MvpListener<Disposable>) {
        val fetchFollowStatus: Disposable = UserRequests.fetchFollowStatus(
            AccountManager.getUserId2(),
            UserInfoCallback()
        )
        listener.onSuccess(fetchFollowStatus)
    }
}
