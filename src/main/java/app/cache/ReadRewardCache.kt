/*
 * Holds two per-account reward maps, read once from shared preferences when the object is first
 * touched. imRewardTimes maps keys to Long values and messageRewardCounts maps keys to Int counts.
 * Both maps are public and mutable, and the shown code only reads the stored JSON and never writes
 * it back.
 */
package app.cache

import app.account.AccountManager
import app.upload.PreferencesHelper
import com.miritix.base.App
import com.google.common.reflect.TypeToken
import json.JsonMapper
import java.util.LinkedList

object ReadRewardCache {

    @JvmField
    var messageRewardCounts: HashMap<String, Int>
    @JvmField
    var imRewardTimes: HashMap<String, Long>

    init {
        // Both keys embed the current user id, so the maps belong to whichever account is signed
        // in at first access. A null userInfo puts the text "null" into the key.
        val keyOfImReward = "${AccountManager.accountInfo.userInfo?.userId}_im_reawrd"
        val keyOfMessageReward = "${AccountManager.accountInfo.userInfo?.userId}_message_reawrd"
        val imRewardCatch = LinkedList<Any>()
        val messageRewardCatch = LinkedList<Any>()
        messageRewardCounts = HashMap()
        imRewardTimes = HashMap()
        var cacheJson =
            PreferencesHelper.getPreferences(App.instance, "IYeah_Global_Setting")
                .getString(keyOfImReward, "")
        // An absent or empty entry leaves the map empty.
        if (!cacheJson.isNullOrEmpty()) {
            // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson
            // builds a map with the right value type.
            val imRewardCache = JsonMapper.gson.fromJson<HashMap<String, Long>>(
                cacheJson, object : TypeToken<HashMap<String, Long>>() {}.type
            )
            imRewardTimes.putAll(imRewardCache)
        }
        cacheJson = PreferencesHelper.getPreferences(App.instance, "IYeah_Global_Setting")
            .getString(keyOfMessageReward, "")
        if (!cacheJson.isNullOrEmpty()) {
            val messageRewardCache = JsonMapper.gson.fromJson<HashMap<String, Int>>(
                cacheJson, object : TypeToken<HashMap<String, Int>>() {}.type
            )
            messageRewardCounts.putAll(messageRewardCache)
        }
    }
}
