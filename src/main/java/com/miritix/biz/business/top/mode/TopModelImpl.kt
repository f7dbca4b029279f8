/*
 * Loads the four rankings shown on the top page and delivers each as a ready fragment through
 * MvpListener callbacks. User and anchor ranks come from the RankStore singleton when it already
 * holds them. Otherwise an RpcServiceTwo call runs on the io scheduler and reports on the main
 * thread through a handler that feeds the same callback. The review rank reads its tag from the
 * current strategy and goes through AppRequests, and the couple rank has no store check. The base
 * URL depends on whether EnvConfig reports production, test or neither.
 */
package com.miritix.biz.business.top.mode

import app.config.StrategyManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody
import app.rank.AnchorRankHandler
import app.rank.CoupleRankFragment
import app.rank.PopularListCallback
import app.rank.RankStore
import app.rank.SearchCoupleCallback
import app.rank.TopRankFragment
import app.rank.UserRankHandler
import com.miritix.base.mvp.interfaces.MvpListener
import com.miritix.biz.business.top.contract.TopContract
import com.ov.base.strategy.Strategy
import com.ov.network.biz.entity.CommonBean
import androidx.annotation.Keep
import api.ResponseConsumer
import api.AppRequests
import api.RpcServiceTwo
import network.ApiClientFactory
import network.EnvConfig
import json.JsonMapper
import java.util.Calendar
import java.util.Locale

@Keep
open class TopModelImpl:TopContract.Model {

    override fun loadUserRankData(
        listener: MvpListener<TopRankFragment>
    ) {
        val rankStore = RankStore.InstanceHolder.instance
        val rankCallback = UserRankCallback(listener)
        val storeUserRank = rankStore.userRank
        // A stored rank is delivered synchronously before the method returns, and no request is
        // made.
        if (storeUserRank != null) rankCallback.onReceiveValue(storeUserRank)
        else {
            val responseCallback = UserRankHandler(rankCallback)
            // Asks the server for 50 rows; the anchor and couple loaders send the same count.
            val body = JsonMapper.gson.toJson(CommonBean.IyhGetRankListArgs(50))
            val envConfig = EnvConfig.Holder.instance
            val rpcService = ApiClientFactory.Holder.instance.getRetrofit(
                if (envConfig.isProduction()) "https://api.example" else if (envConfig.isTest()) "https://staging-api.example" else ""
            ).create(RpcServiceTwo::class.java)
            rpcService.getUserRankList(body.toRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer(1, responseCallback), ResponseConsumer(responseCallback, 1))
        }
    }

    override fun loadAnchorRankData(
        listener: MvpListener<TopRankFragment>,
        monthNameListener: MvpListener<String>
    ) {
        val rankStore = RankStore.InstanceHolder.instance
        val rankCallback = AnchorRankCallback(listener, monthNameListener)
        val storeAnchorRank = rankStore.anchorRank
        // Same store-first path as the user rank; the stored value must be an IyhAnchorRank for
        // the callback's cast.
        if (storeAnchorRank != null) rankCallback.onReceiveValue(storeAnchorRank)
        else {
            val responseCallback = AnchorRankHandler(rankCallback)
            val body = JsonMapper.gson.toJson(CommonBean.IyhGetRankListArgs(50))
            val envConfig = EnvConfig.Holder.instance
            val rpcService = ApiClientFactory.Holder.instance.getRetrofit(
                if (envConfig.isProduction()) "https://api.example" else if (envConfig.isTest()) "https://staging-api.example" else ""
            ).create(RpcServiceTwo::class.java)
            rpcService.getAnchorRankList(body.toRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer(1, responseCallback), ResponseConsumer(responseCallback, 1))
        }
    }

    override fun loadReviewRankData(
        isFemale: Boolean, listener: MvpListener<TopRankFragment>,
        topRankTitleListener: MvpListener<String>
    ) {
        // The title is the current month in English, so in March it reads "Rank of March", and it
        // is sent before any list data.
        topRankTitleListener.onSuccess("Rank of " + Calendar.getInstance().getDisplayName(
            Calendar.MONTH, Calendar.LONG, Locale.ENGLISH))

        val rankCallback = ReviewRankCallback(isFemale, listener)
        val strategy: Strategy = StrategyManager.Holder.instance.getStrategy()
        // Only the first wall tag and its first sub-tag are used; an empty list here throws
        // IndexOutOfBoundsException.
        val tagDTO: Strategy.BroadcasterWallTagListDTO = strategy.broadcasterWallTagList[0]
        // Requests page 1 with 20 rows, fewer than the 50 used by the other rankings.
        AppRequests.fetchPopularList(
            1, 20, tagDTO.subTagList[0], tagDTO.tagName,
            PopularListCallback(rankCallback)
        )
    }

    override fun loadCoupleData(listener: MvpListener<CoupleRankFragment>) {
        // The response handler wraps CoupleRankCallback, which builds the fragment, keeps at most
        // 50 rows and splits off a podium of three.
        val searchCoupleRankCallback = SearchCoupleCallback(CoupleRankCallback(listener))
        val body = JsonMapper.gson.toJson(CommonBean.Couple(50))
        val envConfig = EnvConfig.Holder.instance
        val rpcService = ApiClientFactory.Holder.instance.getRetrofit(
            if (envConfig.isProduction()) "https://api.example" else if (envConfig.isTest()) "https://staging-api.example" else ""
        ).create(RpcServiceTwo::class.java)
        rpcService.searchCoupleRankList(body.toRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseConsumer(searchCoupleRankCallback, 0), ResponseConsumer(0, searchCoupleRankCallback))
    }
}
