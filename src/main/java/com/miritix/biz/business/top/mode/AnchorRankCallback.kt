/*
 * Turns an anchor rank result, whether taken from the store or fetched, into a TopRankFragment
 * marked female. It hands that fragment to the first listener, then passes the month name to the
 * second.
 */
package com.miritix.biz.business.top.mode

import android.webkit.ValueCallback
import app.rank.TopRankFragment
import com.miritix.base.mvp.interfaces.MvpListener
import com.ov.network.biz.entity.CommonBean

/**
 * 主播排行
 */
class AnchorRankCallback(private val listener: MvpListener<TopRankFragment>,
                         private val monthNameListener: MvpListener<String>
) : ValueCallback<Any> {
    override fun onReceiveValue(value: Any) {
        // The cast throws ClassCastException for any other value type.
        val data: CommonBean.IyhAnchorRank = value as CommonBean.IyhAnchorRank
        val rankDataList = data.rankData
        val sortNo = data.sortNo
        val rankFragment = TopRankFragment()
        rankFragment.sortText = sortNo
        rankFragment.isFemale = true
        rankFragment.setRankData(rankDataList)
        listener.onSuccess(rankFragment)
        monthNameListener.onSuccess(data.monthName)
    }
}
