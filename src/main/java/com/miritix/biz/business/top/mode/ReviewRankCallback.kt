/*
 * Wraps a plain list of rank rows from the popular list request in a TopRankFragment, with the
 * female flag chosen by the caller rather than fixed.
 */
package com.miritix.biz.business.top.mode

import android.webkit.ValueCallback
import app.rank.TopRankFragment
import com.miritix.base.mvp.interfaces.MvpListener
import com.ov.network.biz.entity.CommonBean

/**
 * 审核排行
 */
class ReviewRankCallback(private val isFemale: Boolean, private val listener: MvpListener<TopRankFragment>) : ValueCallback<Any> {
    override fun onReceiveValue(value: Any) {
        // Unchecked cast: element types are not verified until rows are read.
        val rankDataList = value as List<CommonBean.IyhRankData>
        val rankFragment = TopRankFragment()
        rankFragment.sortText = ""
        rankFragment.isFemale = isFemale
        rankFragment.setRankData(rankDataList)
        listener.onSuccess(rankFragment)
    }
}
