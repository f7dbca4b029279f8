/*
 * Keeps the gift catalog used for sending: a fixed table from gift code to two image resource
 * names, the server's gift list filtered to codes in that table, and the same list split into
 * pages of eight. loadGiftList fetches on an IO thread, delivers on the main thread, and stores
 * both lists on the shared Holder instance before handing them to the consumer. Static helpers in
 * the companion fetch per-user special gifts, convert them to sendable gifts and paginate any
 * list.
 */
package app.gift

import android.webkit.ValueCallback
import api.ResponseConsumer
import api.FriendAddConsumer
import api.RpcServiceOne
import api.ResultFailureConsumer
import api.RespErrorConsumer
import app.common.ResponseHandler
import app.image.PngPathPair
import app.url.PairConsumer
import com.ov.network.biz.entity.CommonBean.IyhGiftSend
import com.ov.network.biz.entity.CommonBean.SpecialGift
import com.ov.network.biz.entity.RespBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.math.min

class GiftCatalog {

    /**
     * This is a single eagerly created instance. Callers share its cached lists, so the fields
     * always reflect the last successful load.
     */
    object Holder {
        @JvmField
        val instance = GiftCatalog()
    }

    /**
     * The map is keyed by the gift code the server returns. Each PngPathPair holds the plain
     * resource name first and the gift_big_ variant second. Several keys map to resource names
     * other than their own.
     */
    @JvmField var giftIconMap: HashMap<String, PngPathPair>? = null
    @JvmField var specialGifts: Map<String, SpecialGift> = HashMap()
    /**
     * Both lists stay null until a load succeeds. A failed load leaves earlier values in place.
     */
    @JvmField var sendGiftList: List<IyhGiftSend>? = null
    @JvmField var pagedGiftList: List<List<IyhGiftSend>>? = null

    init {
        giftIconMap = HashMap<String, PngPathPair>().apply {
            put("biao", PngPathPair("gift_shoubiao", "gift_big_shoubiao"))
            put("bieshu", PngPathPair("gift_bieshu", "gift_big_bieshu"))
            put("chungao", PngPathPair("gift_chungao", "gift_big_chungao"))
            put("chuang", PngPathPair("gift_chuang", "gift_big_chuang"))
            put("erhuan", PngPathPair("gift_erhuan", "gift_big_erhuan"))
            put("feiji", PngPathPair("gift_zhishengji", "gift_big_zhishengji"))
            put("youlun", PngPathPair("gift_youlun", "gift_big_youlun"))
            put("huangguan", PngPathPair("gift_huangguan", "gift_big_huangguan"))
            put("hunsha", PngPathPair("gift_hunsha", "gift_big_hunsha"))
            put("jiezi", PngPathPair("gift_jiezi", "gift_big_jiezi"))
            put("kiss", PngPathPair("gift_kiss", "gift_big_kiss"))
            put("meigui", PngPathPair("gift_meigui", "gift_big_meigui"))
            put("paoche", PngPathPair("gift_paoche", "gift_big_paoche"))
            put("qiaokeli", PngPathPair("gift_qiaokeli", "gift_big_qiaokeli"))
            put("qinggua", PngPathPair("gift_qinggua", "gift_big_qinggua"))
            put("rose", PngPathPair("gift_rose", "gift_big_rose_more"))
            put("shouzhuo", PngPathPair("gift_shouzhuo", "gift_big_shouzhuo"))
            put("shuijingxie", PngPathPair("gift_shuijingxie", "gift_big_shuijingxie"))
            put("xiangbing", PngPathPair("gift_xiangbing", "gift_big_xiangbing"))
            put("xiangjiao", PngPathPair("gift_xiangjiao", "gift_big_xiangjiao"))
            put("xiangshui", PngPathPair("gift_xiangshui", "gift_big_xiangshui"))
            put("xiong", PngPathPair("gift_xiong", "gift_big_xiong"))
            put("yongyi", PngPathPair("gift_bijini", "gift_big_bijini"))
            put("xianglian", PngPathPair("gift_xianglian", "gift_big_xianglian"))
            put("chengbao", PngPathPair("gift_chengbao", "gift_big_chengbao"))
            put("aimashibao", PngPathPair("gift_aimashibao", "gift_big_aimashibao"))
        }
    }

    /**
     * The consumer may be null. Every failure path hands it (null, null) and leaves the cached
     * lists untouched.
     */
    fun loadGiftList(consumer: PairConsumer<List<IyhGiftSend>?, List<List<IyhGiftSend>>?>?) {
        val responseHandler = object : ResponseHandler<Any>() {
            override fun onSuccess(respBody: Any?) {
                val giftList = respBody as RespBody<List<IyhGiftSend>>?
                if (giftList != null && giftList.code == 0 && giftList.data != null) {
                    sendGiftList = filterSendGiftList(giftList.data, giftIconMap)
                    pagedGiftList = paginate(sendGiftList)
                    consumer?.accept(sendGiftList, pagedGiftList)
                } else {
                    consumer?.accept(null, null)
                }
            }

            override fun onError(throwable: Throwable) {
                consumer?.accept(null, null)
            }
        }
        // The base URL for Retrofit is picked from EnvConfig: the production host, the test host,
        // or neither.
        val envConfig = EnvConfig.Holder.instance
        ApiClientFactory.Holder.instance.getRetrofit(
            if (envConfig.isProduction()) "https://app.service.example"
            else if (envConfig.isTest()) "https://test-app.service.example" else ""
        )
            .create(RpcServiceOne::class.java)
            .getGiftList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FriendAddConsumer(responseHandler, 1), ResultFailureConsumer(1, responseHandler))
    }

    /**
     * Keeps only gifts whose code is a key in the image table, in server order. Without a table,
     * the result is empty. For example, codes [rose, other, kiss] yield [rose, kiss].
     */
    private fun filterSendGiftList(
        inputGiftList: List<IyhGiftSend>?,
        validIdPathMap: HashMap<String, PngPathPair>?
    ): List<IyhGiftSend> {
        val outputGiftList = ArrayList<IyhGiftSend>()
        if (validIdPathMap == null) return outputGiftList
        inputGiftList?.forEach { gift ->
            if (validIdPathMap.containsKey(gift.code)) {
                outputGiftList.add(gift)
            }
            gift.code
        }
        return outputGiftList
    }

    companion object {

        @JvmStatic
        fun fetchSpecialGifts(callback: ValueCallback<*>?, userId: String) {
            val giftListCallback = GiftListCallback(callback)
            val json = JsonMapper.gson.toJson(
                mapOf(Pair("userId", userId))
            )
            val envConfig = EnvConfig.Holder.instance
            ApiClientFactory.Holder.instance.getRetrofit(
                if (envConfig.isProduction()) "https://app.service.example"
                else if (envConfig.isTest()) "https://test-app.service.example" else ""
            )
                .create(RpcServiceOne::class.java)
                .getSpecialGifts(json.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RespErrorConsumer(3, giftListCallback), ResponseConsumer(3, giftListCallback))
        }

        @JvmStatic
        fun toSendGifts(specialGifts: List<SpecialGift>?): ArrayList<IyhGiftSend> {
            val sendGifts = ArrayList<IyhGiftSend>()
            if (specialGifts.isNullOrEmpty()) return sendGifts
            specialGifts.forEach { giftSpecial ->
                val giftSend = IyhGiftSend(
                    giftSpecial.code, giftSpecial.coinPrice, giftSpecial.name,
                    giftSpecial.sortNo, ""
                )
                sendGifts.add(giftSend)
            }
            return sendGifts
        }

        // Splits the list into pages of eight gifts
        @JvmStatic
        fun paginate(list: List<IyhGiftSend>?): ArrayList<List<IyhGiftSend>> {
            val pageSize = 8
            val result = ArrayList<List<IyhGiftSend>>()
            if (list.isNullOrEmpty()) return result
            val totalSize = list.size
            // Uses ceiling division, so 19 gifts give (19 + 7) / 8 = 3 pages.
            val pageCount = (totalSize + pageSize - 1) / pageSize
            // The first page is min(8, size) items. Each later page i covers [i*8, min((i+1)*8,
            // size)), so 19 gifts split as 0–8, 8–16 and 16–19. The pages are subList views of the
            // input list.
            result.add(list.subList(0, min(pageSize, totalSize)))
            for (i in 1 until pageCount) {
                val startIndex = i * pageSize
                val endIndex = (i + 1) * pageSize
                val page = list.subList(startIndex, min(endIndex, totalSize))
                result.add(page)
            }
            return result
        }
    }
}
