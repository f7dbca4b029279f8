package com.ov.network.biz.entity

import annotation.Keep
import java.util.ArrayList

open class CommonBean {
    @Keep
    class IyhUserFollow {
        companion object From {
            private val FRIEND_LIST = "friend_list"
            private val CONVERSATION = "conversation"
        }

        var follow: Boolean = false
        /**
         * Starts as an empty string but is nullable, so readers must handle both.
         */
        var userId: String? = ""
        var from: String? = ""
    }

    @Keep
    class IyhUpdateAnswerArgs(var isAnswer: Boolean? = false, var isAutomatic: Boolean? = false)

    @Keep
    class IyhUpdateAgoraUidArgs(var agoraUid: String? = "")

    @Keep
    class IyhUpdateBigoUidArgs(var bigoUid: String? = "")

    @Keep
    data class IyhUserRank(
        var monthName: String?,
        var rankData: List<IyhRankData>?,
        var sortNo: String
    )

    @Keep
    data class IyhUserCoins(
        var availableCoins: Int?
    )

    @Keep
    data class IyhTopMissionInfo(
        var balanceTime: Long?,
        var taskList: ArrayList<IyhTopMission>?
    ) {
        /**
         * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and
         * copy() resets it to false.
         */
        var isShowRedDot: Boolean = false
    }

    @Keep
    data class IyhTopMission(
        var taskTitle: String?,
        var taskItems: ArrayList<IyhTopSubMission>?
    )

    @Keep
    data class IyhTopSubMission(
        var uniqueId: String?,
        var currentValue: Int?,
        var targetValue: Int?,
        var taskBonus: Int?,
        var taskStatus: Int?
    ) {
        /**
         * Values for taskStatus. The field is a nullable Int, so null or other codes can still
         * reach callers.
         */
        companion object {
            const val SUB_MISSION_UNCLAIMED = 5  // 未领取
            const val SUB_MISSION_SHOULD_CLAIM = 10 // 任务达成，但未领取
            const val SUB_MISSION_CLAIMED = 15 // 已领取
        }
    }

    @Keep
    data class IyhSwitchBgParam(
        var mode: Int
    )
}
