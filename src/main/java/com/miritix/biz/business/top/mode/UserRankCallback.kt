/*
 * Turns a user rank result, whether taken from the store or fetched, into a TopRankFragment with
 * the rows and sortNo, and hands it to the listener.
 */
package com.miritix.biz.business.top.mode

import android.webkit.ValueCallback
import app.rank.TopRankFragment
import com.miritix.base.mvp.interfaces.MvpListener
import com.ov.network.biz.entity.CommonBean

/**
 * 用户排行
 */
class UserRankCallback(private val listener: MvpListener<TopRankFragment>) : ValueCallback<Any> {
    override fun onReceiveValue(value: Any) {
        val data: CommonBean.IyhUserRank = value as CommonBean.IyhUserRank
        val rankDataList = data.rankData
        val sortNo = data.sortNo
        val rankFragment = TopRankFragment()
        rankFragment.sortText = sortNo
        // False here, while anchor ranks set it to true.
        rankFragment.isFemale = false
        rankFragment.setRankData(rankDataList)
        listener.onSuccess(rankFragment)
    }
}
