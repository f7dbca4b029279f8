package app.user

import android.text.TextUtils
import anchor.ExtraInfoCallback
import api.BroadcasterErrorHandler
import api.BroadcasterResultHandler
import api.MatchApi
import ge.g_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import wd.i_2
import network.ApiClientFactory
import network.EnvConfig
import json.JsonMapper
import ng.f0_2
import storage.UserCacheStore

/**
 * Emits the cached user info JSON for userId when present, and always requests broadcaster info
 * for userId from MatchApi.
 */
class UserInfoLoader(
    private val callback: ExtraInfoCallback?,
    private val userId: String,
) : i_2<Any> {

    val repository = UserInfoRepository.InstanceHolder.instance

    override fun b(emitter: g_2.a_2<Any>) {
        val cacheStore = UserCacheStore.InstanceHolder.instance
        // The cache database is initialised on first use, before the read below.
        if (cacheStore.getDatabase() == null) {
            cacheStore.init()
        }

        // A cached entry (or an empty user id) is emitted at once and the callback is dropped
        val cachedJson = if (TextUtils.isEmpty(userId)) "" else
            cacheStore.getDatabase().userInfoDao().getUserInfoJson(userId)

        // The network request below runs in both branches; only the callback handed to it changes.
        val effectiveCallback = if (cachedJson != null) {
            emitter.onNext(cachedJson); null
        } else {
            callback
        }

        val infoCallback = BroadcasterInfoCallback(effectiveCallback, userId)
        // The body is serialised as JSON, e.g. userId "42" gives {"userId":"42"}.
        val params = mapOf(Pair("userId", userId))

        val apiClientFactory = ApiClientFactory.Holder.instance
        val envConfig = EnvConfig.Holder.instance
        val matchApi = apiClientFactory.getRetrofit(
            when {
                // The base URL is chosen per environment, and production is checked before test.
                envConfig.isProduction() -> "https://app.chat.example"
                envConfig.isTest() -> "https://test-app.chat.example"
                else -> ""
            }
        ).create(MatchApi::class.java)

        matchApi.updateDeviceBroadcasterInfo(
            f0_2.a_2.c(
                f0_2.a,
                JsonMapper.gson.toJson(params),
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BroadcasterResultHandler(infoCallback, 3),
                BroadcasterErrorHandler(3, infoCallback)
            )
    }
}
