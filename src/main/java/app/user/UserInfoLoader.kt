/*
 * Runs each time an Observable built on it is subscribed. It opens the local AppDatabase if needed
 * and emits any cached JSON for the user. It then posts the userId to updateDeviceBroadcasterInfo
 * on an IO thread. The caller's callback reaches BroadcasterInfoCallback only when nothing was
 * cached, so a cache hit delivers its data through the emitter alone.
 */
package app.user

import android.text.TextUtils
import anchor.ExtraInfoCallback
import api.ResponseConsumer
import api.RpcServiceOne
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig
import json.JsonMapper
import okhttp3.RequestBody.Companion.toRequestBody
import app.drawable.AppDatabase

/**
 * Emits the cached user info JSON for userId when present, and always requests broadcaster info
 * for userId from RpcServiceOne.
 */
class UserInfoLoader(
    private val callback: ExtraInfoCallback?,
    private val userId: String,
) : ObservableOnSubscribe<String> {

    val repository = Singleton.InstanceHolder.INSTANCE

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val cacheStore = AppDatabase.Holder.INSTANCE
        // getDatabase() stays null until open() has run; opening it here lets the DAO lookup below
        // go ahead.
        if (cacheStore.getDatabase() == null) {
            cacheStore.open()
        }

        // A cached entry (or an empty user id) is emitted at once and the callback is dropped
        val cachedJson = if (TextUtils.isEmpty(userId)) "" else
            cacheStore.getDatabase().getCallDao().getValue(userId)

        val effectiveCallback = if (cachedJson != null) {
            emitter.onNext(cachedJson); null
        } else {
            callback
        }

        val infoCallback = BroadcasterInfoCallback(effectiveCallback, userId)
        // Gson serializes this single-key map as the request body, e.g. {"userId":"42"} for userId
        // "42".
        val params = mapOf(Pair("userId", userId))

        val apiClientFactory = ApiClientFactory.Holder.instance
        val envConfig = EnvConfig.Holder.instance
        val matchApi = apiClientFactory.getRetrofit(
            when {
                envConfig.isProduction() -> "https://app.chat.example"
                envConfig.isTest() -> "https://test-app.chat.example"
                else -> ""
            }
        ).create(RpcServiceOne::class.java)

        // The request is sent on every subscribe, cached or not. The success and error consumers
        // share infoCallback and run on the main thread.
        matchApi.updateDeviceBroadcasterInfo(
            JsonMapper.gson.toJson(params).toRequestBody()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResponseConsumer(infoCallback, 3),
                ResponseConsumer(3, infoCallback)
            )
    }
}
