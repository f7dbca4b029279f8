/*
 * Collects analytics events in memory and posts them as JSON in batches of up to batchSize to an
 * endpoint chosen by the environment. addLog wraps the payload in a LogEvent and queues it.
 * Queue-flagged events go to the tail; other events go to the head and arm one two-second
 * main-thread flush that calls uploadCachedLogs. Each LogEvent constructor assigns a sequence
 * number and records a LogStat, and every batchSize stats are reported through addLog as a
 * LogIndex event, so addLog and that constructor call each other. The queues, counters and flag
 * are plain object fields shared by these paths, and the session id is fixed once when the object
 * initialises.
 */
package com.ov.base.log

import android.os.Build
import android.text.TextUtils
import androidx.annotation.Keep
import app.attribution.AppConfig
import app.locale.DeviceInfo
import device.HexUtil
import app.locale.TrackingParams
import io.reactivex.android.schedulers.AndroidSchedulers
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import okhttp3.RequestBody.Companion.toRequestBody
import remoteconfig.RemoteConfig
import app.net.EventType
import app.net.NetworkAverageApi
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.TimeUnit

object LogServer {
    /**
     * Start of the next unreported slice of statQueue; it advances by batchSize each time a
     * LogIndex batch is sent.
     */
    private var statFlushIndex: Int = 0
    private var appVersion: String
    private var protocolVersion: String
    private var sessionId: String
    private var serverUrl: String
    /**
     * Maximum number of events per upload, and the size of each LogIndex slice.
     */
    private var batchSize: Int = 21
    private var channelId: String = ""
    /**
     * Next sec_id; it is post-incremented, so the first LogEvent gets 0.
     */
    private var secIdCounter: Int = 0
    private var cacheLogQueue = ArrayList<LogEvent>()
    private var statQueue = ArrayList<LogStat>()
    /**
     * True while a delayed flush is pending, so a burst of non-queue events shares one upload.
     */
    private var flushScheduled = false

    init {
        val env = EnvConfig.Holder.instance

        this.serverUrl = if (env.isProduction()) {
            "https://log.service.example"
        } else if (env.isTest()) {
            "https://test-log.service.example"

        } else {
            ""
        }
        appVersion = AppConfig.Holder.instance.info.versionName
        protocolVersion = "1.1"
        // 会话 id：时间戳 + android id 的 MD5 十六进制串
        val seed = System.currentTimeMillis().toString() + DeviceInfo.androidId
        val bytes = try {
            seed.toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            seed.toByteArray()
        }
        val md5 = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            // Without MD5, initialising the object throws, so LogServer cannot be used.
            throw IllegalArgumentException(e)
        }
        val hash = md5.digest(bytes)
        val hexDigits = HexUtil.DIGITS
        // Each of the 16 digest bytes becomes two HexUtil.DIGITS characters, high nibble first,
        // giving 32 characters; for example, byte 0x3A yields DIGITS[3] then DIGITS[10].
        val chars = CharArray(hash.size shl 1)
        var pos = 0
        for (b in hash) {
            chars[pos++] = hexDigits[(b.toInt() and 0xf0) ushr 4]
            chars[pos++] = hexDigits[b.toInt() and 0xf]
        }
        sessionId = String(chars)

    }

    /**
     * 尝试上报本地的日志数据
     */
    fun uploadCachedLogs() {

        // While remote config has no encrypt_key value, nothing is sent and the queue is left
        // intact.
        if (TextUtils.isEmpty(
                RemoteConfig.RemoteConfigHolder.instance.getString(
                    "encrypt_key", ""
                )
            )
        ) return;

        val reportList = ArrayList<LogEvent>()

        if (cacheLogQueue.size == 0) return;

        // A queue of batchSize or fewer takes the else branch and is emptied; for example, 30
        // queued sends 21 and keeps 9, while 21 queued sends all 21.
        if (cacheLogQueue.size > batchSize) {
            val range = cacheLogQueue.subList(0, batchSize)
            try {
                // User id and channel are stamped again at send time, so a value that changed
                // after the event was built is the one reported.
                range.forEach {
                    it.user_id = AppConfig.Holder.instance.info.userId
                    it.chn_id = channelId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Copied before removal because range is a view backed by cacheLogQueue.
            reportList.addAll(range)
            try {
                cacheLogQueue.removeAll(range)
            } catch (e: Exception) {
            }
        } else {
            try {
                cacheLogQueue.forEach {
                    it.user_id = AppConfig.Holder.instance.info.userId
                    it.chn_id = channelId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            reportList.addAll(cacheLogQueue)
            cacheLogQueue.clear()
        }

        // The request body is {"list": [...]} serialised with Gson.
        val payload = mapOf(
            "list" to reportList
        )

        val logBody = JsonMapper.gson.toJson(payload)

        val client = ApiClientFactory.Holder.instance.getRetrofit(serverUrl)

        val api = client.create(NetworkAverageApi::class.java)

        // Both callbacks are empty, so a failed request is not retried, and its events, already
        // off the queue, are not put back.
        api.fetchNetworkAverageList(logBody.toRequestBody())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            })

    }


    /**
     * 生成日志事件并入队；非队列事件插到队首并延迟触发上报
     */
    @Suppress("unused")
    fun addLog(
        logType: EventType, data: Any
    ) {
        val logType1 = logType.typeName
        val subtype = logType.subType
        val behavior = logType.behavior
        val queue = logType.isQueue
        try {
            val event = LogEvent(logType1, subtype, behavior)

            // A List argument is used as it is; anything else is wrapped in a one-element list, so
            // data is always a list.
            event.data = if (data is List<*>) {
                data
            } else {
                listOf(data)
            }
            // Queue events wait at the tail for the next flush and never schedule one themselves.
            if (queue) {
                val jsonStr = JsonMapper.gson.toJson(event)
                cacheLogQueue.add(event)
            } else {
                val jsonStr = JsonMapper.gson.toJson(event)
                // Inserted at the head so it falls within the first batchSize entries the next
                // upload takes.
                cacheLogQueue.add(0, event)
                if (!flushScheduled) {
                    flushScheduled = true
                    // The flag is cleared before uploading so that later events arm a new flush;
                    // each flush sends at most one batch.
                    AndroidSchedulers.mainThread().scheduleDirect({
                        // 延迟 2 秒后合并上报
                        flushScheduled = false
                        uploadCachedLogs()
                    }, 2, TimeUnit.SECONDS)
                }
            }
        } catch (e: Throwable) {
            // Any failure while building or enqueuing is printed, and the event is dropped.
            e.printStackTrace()
        }
    }


    /**
     * 压扁的index 记录
     */
    @Keep
    class LogStat internal constructor(
        var log_type: String,
        var sec_id: Int,
    ) {
    }

    /**
     * 页面一些基础事件的上报格式
     */
    @Keep
    class LogEvent internal constructor(
        /**
         * 日志类型
         */
        var log_type: String,

        /**
         * 事件子类型
         */
        var subtype: String,
        /**
         * 事件类型 default 为埋点上报
         */
        val behavior: String = "event",
    ) {

        var is_anchor = false

        var is_in_bg = false

        var data: Any? = null

        /**
         * These defaults come from device, app config and LogServer state when the event is
         * constructed; the field names become the JSON keys Gson writes.
         */
        var android_id: String? = DeviceInfo.androidId

        //用户id
        var user_id: String? = AppConfig.Holder.instance.info.userId
        var pkg: String? = AppConfig.Holder.instance.info.packageName

        //渠道id
        var chn_id: String = channelId

        //版本号
        var ver: String? = appVersion

        //平台名 Android
        var platform: String = "Android"

        //系统版本
        var platform_ver = Build.VERSION.SDK_INT

        //手机型号
        var model: String? = Build.MODEL

        //日志协议版本
        var p_ver: String = protocolVersion

        //日志一次生命 id
        var lan_id: String? = sessionId

        //序号
        val sec_id: Int

        //时间
        var tm = System.currentTimeMillis()

        /**
         * 投放数据
         */
        var utm_source: String? = TrackingParams.utmSource
        /**
         * Attribution values are copied from TrackingParams at construction, not at upload.
         */
        var af_adgroup_id: String? = TrackingParams.adgroupId
        var af_adset: String? = TrackingParams.adset
        var af_adset_id: String? = TrackingParams.adsetId
        var af_status: String? = TrackingParams.afStatus
        var af_agency: String? = TrackingParams.agency
        var af_channel: String? = TrackingParams.afChannel
        var campaign: String? = TrackingParams.campaign
        var campaign_id: String? = TrackingParams.campaignId
        var country: String? = AppConfig.Holder.instance.info.country
        var sys_lan: String? = Locale.getDefault().language

        var client_type = "common"

        var bizver: String? = ""

        init {

            // Taken before the stat is recorded, so the stat and the event share the same number.
            sec_id = secIdCounter++

            try {
                //记录时间点的index
                statQueue.add(LogStat(log_type, sec_id))
                // With batchSize 21, the 21st event makes the size 21 >= 0+21, so stats 0 to 20
                // are copied and statFlushIndex becomes 21; the next slice fires at size 42.
                if (statQueue.size >= statFlushIndex + batchSize) {
                    val range = ArrayList<LogStat>()
                    // Copied because subList is a live view of statQueue.
                    range.addAll(statQueue.subList(statFlushIndex, statFlushIndex + batchSize))
                    // Advanced before addLog because the LogIndex event it creates re-enters this
                    // block and adds its own stat; the raised threshold stops it from resending
                    // the same slice.
                    statFlushIndex += batchSize
                    LogServer.addLog(EventType.LogIndex, range)

                    //上报LogIndex
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
