/*
 * Sets up process-wide services when the application starts and exposes shared activity state
 * through its companion. onCreate first stores itself as instance and context. It then configures
 * singleton holders: network factory and environment, purchase item ids, chat and IM listeners,
 * the video player, and IM screen routing. Next it fires a timestamp request, connects the install
 * referrer client, starts the attribution SDK and registers an activity lifecycle tracker. The
 * class also serves as the picture-selector library's IApp, which needs it registered before use.
 */
package com.miritix.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Base64
import retrofit2.converter.gson.GsonConverterFactory
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.android.installreferrer.api.InstallReferrerClient
import com.miritix.biz.business.home.IyhHomeAty
import com.miritix.biz.business.home.message.rong.mvp.IyhRConversationAty
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.google.gson.GsonBuilder
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.ov.network.biz.entity.CommonBean.IyhProofTimestampParam
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import app.info2.AppInfoProvider
import api.RpcServiceTwo
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import io.rong.imkit.utils.RouteUtils
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import l4.AppInfo
import app.chat.ChatListenerHub
import app.network.client.NetworkClient
import app.schedulers.IoScheduler
import okhttp3.RequestBody.Companion.toRequestBody
import app.im.ImClient
import app.attribution.AppConfig
import app.attribution.ConversionListener
import app.attribution.InstallReferrerListener
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import ua.ResultHandler
import app.call.service.VideoChatEvents
import app.billing2.DialogHelper
import app.billing2.PurchaseManager
import app.thread.ThreadPool
import app.hyperlink.ChatManager
import app.event.BlockedUsers

open class App : Application(), IApp {

    /**
     * Process-wide state; instance and context are set first thing in onCreate.
     */
    companion object {
        lateinit var instance: App

        /** The application context, set in onCreate. */
        lateinit var context: Context

        @JvmField
        var count = 0

        /**
         * Held as a WeakReference so the stored activity can still be garbage-collected after it
         * goes away.
         */
        @JvmField
        var topActivity: WeakReference<Activity>? = null

        @JvmField
        val activities = ArrayList<Activity>()

        @JvmStatic
        fun getTopActivity(): Activity? {
            // Returns null in two cases: no activity was ever recorded, or the weak reference has
            // been cleared.
            return if (topActivity == null) {
                null
            } else topActivity!!.get()
        }
    }

    final override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        // Fetched early because its converter factory and client are set further down, before
        // getRetrofit is called on it.
        val apiClientFactory = ApiClientFactory.Holder.instance
        PictureAppMaster.getInstance().setApp(this)

        FacebookSdk.sdkInitialize(getApplicationContext());
        val envConfig = EnvConfig.Holder.instance
        // The isProduction and isTest checks used later in this method to choose the API host read
        // this value.
        envConfig.env = 1
        val gson = GsonBuilder().create()
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        apiClientFactory.jsonConverterFactory = GsonConverterFactory.create(gson)
        apiClientFactory.apiClient = NetworkClient()
        envConfig.appInfoProvider = AppInfoProvider()
        val purchaseCoordinator = DialogHelper.Holder.INSTANCE
        // The list is replaced rather than appended to, so the eight ids added below are the whole
        // set the helper holds.
        purchaseCoordinator.itemIds = ArrayList()
        purchaseCoordinator.itemIds.add("1070")
        purchaseCoordinator.itemIds.add("1060")
        purchaseCoordinator.itemIds.add("1050")
        purchaseCoordinator.itemIds.add("1051")
        purchaseCoordinator.itemIds.add("1052")
        purchaseCoordinator.itemIds.add("50")
        purchaseCoordinator.itemIds.add("51")
        purchaseCoordinator.itemIds.add("52")
        purchaseCoordinator.purchaseManager = PurchaseManager(this)
        val chatListenerHub = ChatListenerHub.Holder.INSTANCE
        // Every call event published by VideoChatEvents is forwarded to the hub's onCallEvent.
        VideoChatEvents.countEvents.subscribe(chatListenerHub::onCallEvent)

        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        GSYVideoType.setShowType(4);
        val appInfo = AppInfo()
        AppConfig.Holder.instance.info = appInfo
        androidx.media.b_2.a = this
        val imClient = ImClient.instance
        BlockedUsers.observe(imClient::startConnectListening)

        val resultHandler = ResultHandler()
        // The body holds the current wall-clock time in milliseconds, serialized by the shared
        // mapper. toRequestBody is called without a media type, so the body carries no content
        // type.
        val param = IyhProofTimestampParam(System.currentTimeMillis())
        val body = JsonMapper.gson.toJson(param)
        // The API host depends on the configured environment.
        val service = apiClientFactory.getRetrofit(
            if (envConfig.isProduction()) "https://api.example"
            else if (envConfig.isTest()) "https://test-api.example"
            else ""
        ).create(RpcServiceTwo::class.java)
        // The request is subscribed on the IO scheduler, and its result or error is delivered on
        // the main thread to the ResultHandler.
        service.downloadMeminfoProofTimestamp(body.toRequestBody())
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(ThreadPool.mainThread())
            .subscribe({ resultHandler.onNext(it) }, { resultHandler.onError(it) })
        // The client is passed to its own listener, which receives the result of the connection
        // attempt.
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(InstallReferrerListener(this, referrerClient))

        // The attribution key is decoded from Base64 at run time. init must come before start on
        // the same AppsFlyer instance.
        AppsFlyerLib.getInstance().init(String(Base64.decode("aHA2UVdacUVBNFpyQ050cFhwdzQ3QQ==", Base64.NO_WRAP), StandardCharsets.UTF_8), ConversionListener(this), this);
        AppsFlyerLib.getInstance().start(this);
        AppConfig.getService()
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        // Route the Rong IM conversation screens to the app's own activities once.
        var chatManager: ChatManager = ChatManager.ChatManagerHolder.instance
        if (!chatManager.ready) {
            // The flag is set before registering, so a later pass through this block skips both
            // registrations.
            chatManager.ready = true
            RouteUtils.registerActivity(
                RouteUtils.RongActivityType.ConversationListActivity,
                IyhHomeAty::class.java
            )
            RouteUtils.registerActivity(
                RouteUtils.RongActivityType.ConversationActivity,
                IyhRConversationAty::class.java
            )
        }
    }


    /**
     * The picture-selector library gets the application itself as its context.
     */
    final override fun getAppContext(): Context {
        return this
    }

    /**
     * Returning null means no selector engine is supplied from here.
     */
    final override fun getPictureSelectorEngine(): PictureSelectorEngine? {
        return null
    }


    /**
     * A single mutable flag that stays false unless other code sets it.
     */
    object VmPolicy {
        @JvmField
        var enabled = false
    }
}
