/*
 * Builds the user detail screen and opens it. setup makes the status bar transparent, links a
 * DetailViewHolder and an AnchorDetailPresenter to each other and sets the content view. It then
 * starts independent loads: cached user info, a profile request, extra info, block and unblock
 * event observers, and a guardians request. Each load reports back to the presenter on the main
 * thread. Disposables from the two Retrofit calls go into the activity's dipContainer. openDetail
 * is the static entry point: it filters the user id, starts IyhDetailAty with the id and a source
 * code, and logs a client event.
 */
package app.payresult

import android.content.Intent
import android.text.TextUtils
import anchor.ActionConsumer
import anchor.AnchorDetailPresenter
import anchor.DetailViewHolder
import anchor.ExtraInfoCallback
import anchor.GuardiansCallback
import anchor.ProfileBgCallback
import anchor.UserInfoCallback
import api.ResponseConsumer
import api.RpcServiceOne
import api.VisibilityConsumer
import app.event.BlockedUsers
import app.config.StrategyManager
import network.ApiClientFactory
import network.EnvConfig
import json.JsonMapper
import app.thread.ThreadPool
import app.net.EventType
import app.net.KeepAliveStrategy
import io.reactivex.Observable
import app.http.JsonBody
import app.schedulers.IoScheduler
import app.ui.StatusBarUtils
import app.user.UserInfoCache
import app.user.UserInfoLoader
import app.user.BroadcasterInfoObserver
import com.miritix.base.App
import com.miritix.biz.business.detail.mvp.IyhDetailAty
import com.ov.base.log.ClientEvent
import com.ov.network.biz.entity.CommonBean2

class DetailHelper {
    var view: DetailViewHolder? = null
    /**
     * Assigned only in setup; reading it before setup throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: AnchorDetailPresenter
    fun setup(aty: IyhDetailAty) {
        StatusBarUtils.makeStatusBarTransparent(aty)
        view = DetailViewHolder(aty)
        // The presenter needs the view when it is constructed, so the view's back reference to the
        // presenter can only be set afterwards.
        presenter = AnchorDetailPresenter(aty, view!!)
        view!!.presenter = presenter
        // The content view is set before any load starts, so callbacks find the screen already in
        // place.
        aty.setContentView(view!!.rootView)
        // user info
        UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(
            presenter.userId,
            false,
            UserInfoCallback(presenter, 0)
        )
        // profile info
        val userId = presenter.userId
        // The profile request is sent only for a non-null id. Its body is the JSON object built
        // from the single userId entry.
        if (userId != null) {
            val profileBgCallback = ProfileBgCallback(presenter)
            val params = mapOf("userId" to userId)
            val profileClient = ApiClientFactory.Holder.instance
            val profileEnv = EnvConfig.Holder.instance
            val profileApi = profileClient.getRetrofit(
                if (profileEnv.isProduction()) "https://app.chat.example"
                else if (profileEnv.isTest()) "https://test-app.chat.example"
                else ""
            ).create(RpcServiceOne::class.java)
            val profileJson = JsonMapper.gson.toJson(params)
            val disposable = profileApi.searchUserinfoMapString(JsonBody.create(profileJson))
                .subscribeOn(IoScheduler.instance)
                .observeOn(ThreadPool.mainThread())
                .subscribe(
                    ResponseConsumer(2, profileBgCallback),
                    ResponseConsumer(2, profileBgCallback)
                )
            // The disposable is added to the activity's dipContainer rather than dropped.
            presenter.activity.dipContainer.add(disposable)
        }
        // extra info
        val extraUserId = presenter.userId
        // A null or empty id skips the loader and calls the callback directly with null, so the
        // presenter still receives an extra-info result.
        if (!TextUtils.isEmpty(extraUserId)) {
            val extraInfoCallback = ExtraInfoCallback(presenter, 0)
            Observable.create(UserInfoLoader(extraInfoCallback, extraUserId))
                .subscribeOn(IoScheduler.instance)
                .observeOn(ThreadPool.mainThread()).subscribe(
                    BroadcasterInfoObserver(extraInfoCallback)
                )
        } else {
            ExtraInfoCallback(presenter, 0).onReceiveValue(null)
        }
        // block
        BlockedUsers.unblockedEvent.observe(ActionConsumer(presenter, 0))
        BlockedUsers.blockedEvent.observe(VisibilityConsumer(presenter, 3))
        // guardians
        val broadcasterId = presenter.userId
        val guardiansCallback = GuardiansCallback(presenter)
        // Built from the same userId even when it is null; gson serializes the request object as
        // the JSON body.
        val request = CommonBean2.IyhGuardiansRequest(broadcasterId, true, 1)
        val guardJson = JsonMapper.gson.toJson(request)
        val guardClient = ApiClientFactory.Holder.instance
        val guardEnv = EnvConfig.Holder.instance
        // The same environment rule as the profile call picks the base URL: production first, then
        // test.
        val guardDisposable = guardClient.getRetrofit(
            if (guardEnv.isProduction()) "https://app.chat.example"
            else if (guardEnv.isTest()) "https://test-app.chat.example"
            else ""
        ).create(RpcServiceOne::class.java)
            .listLinkRankGuards(JsonBody.create(guardJson))
            .subscribeOn(IoScheduler.instance)
            .observeOn(ThreadPool.mainThread())
            .subscribe(
                ResponseConsumer(2, guardiansCallback),
                ResponseConsumer(guardiansCallback, 2)
            )
        presenter.activity.dipContainer.add(guardDisposable)
    }

    companion object {
        /**
         * Exposed as a static method so Java code can call DetailHelper.openDetail without the
         * companion.
         */
        @JvmStatic
        fun openDetail(i: Int, s: String?) {
            // 这里检查用户黑名单
            if (StrategyManager.Holder.instance.getStrategy().topOfficialUserIds.contains(s)
                || StrategyManager.Holder.instance.getStrategy().reviewOfficialBlacklistUserIds.contains(
                    s
                )
                || StrategyManager.Holder.instance.getStrategy().officialBlacklistUserIds.contains(s)
            ) {
                // An id found in any of the three strategy lists opens nothing. These lookups run
                // before the empty check, so a null id is looked up in the lists first.
                return
            }
            if (App.getTopActivity() == null) {
                return
            }
            if (s.isNullOrEmpty()) {
                return
            }
            // For example, openDetail(605, id) starts IyhDetailAty with user_id set to id and
            // new_call_source_key set to 605.
            val intent = Intent(App.getTopActivity(), IyhDetailAty::class.java)
            intent.putExtra("user_id", s)
            intent.putExtra("new_call_source_key", i)
            App.getTopActivity()!!.startActivity(intent)

            // Logged only after the activity start has been requested: event "detail", extData
            // "open", and the user id in extData1.
            val event = ClientEvent()
            event.event = "detail"
            event.extData = "open"
            event.extData1 = s

            KeepAliveStrategy.log(EventType.ClientEvent, event)
        }
    }
}
