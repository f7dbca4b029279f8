package com.miritix.biz.business.top.mode

import android.text.TextUtils
import android.webkit.ValueCallback
import app.rank.CoupleRankFragment
import com.miritix.base.mvp.interfaces.MvpListener
import com.ov.network.biz.entity.CommonBean

/**
 * 情侣排行处理
 */
class CoupleRankCallback(private val listener: MvpListener<CoupleRankFragment>) : ValueCallback<Any> {
    /**
     * The value must be a SearchCoupleInfo; any other type throws ClassCastException.
     */
    override fun onReceiveValue(value: Any) {
        val data: CommonBean.SearchCoupleInfo = value as CommonBean.SearchCoupleInfo
        val rankDataList = data.rankData
        val sortNo = data.sortNo
        val rankFragment = CoupleRankFragment()
        rankFragment.sortText = sortNo
        rankFragment.items = ArrayList()
        rankFragment.items!!.addAll(rankDataList)
        if (!TextUtils.isEmpty(rankFragment.sortText)) {
            // Read before any items are removed, so the 1-based sortNo indexes the full list: "4"
            // gives items[3]. A place outside the list gives no row.
            rankFragment.myRank = rankFragment.items!!.getOrNull(rankFragment.sortText!!.toInt() - 1)
        }
        //最多保留50条
        if (rankFragment.items!!.size >= 51) {
            rankFragment.items!!.removeAt(50)
        }
        // The first three are already copied into topOne to topThree, so items keeps rank 4
        // onward. With fewer than three, there is no podium and items keeps them all.
        if (rankFragment.items!!.size >= 3) {
            rankFragment.topOne = rankFragment.items!![0]
            rankFragment.topTwo = rankFragment.items!![1]
            rankFragment.topThree = rankFragment.items!![2]
            rankFragment.items!!.removeAt(0)
            rankFragment.items!!.removeAt(0)
            rankFragment.items!!.removeAt(0)
        }
        listener.onSuccess(rankFragment)
    }
}
