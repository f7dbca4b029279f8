/*
 * Supplies subscription info to the screen through a single LiveData, taken either from
 * SubsDataHelper's cache or from a pay-config request.
 */
package com.miritix.biz.business.subscribe.newsubs

import androidx.lifecycle.MutableLiveData

import app.subscribe.SubsDataHelper

import com.miritix.base.mvvm.BaseViewModel
import com.ov.network.biz.entity.NewSubsInfoBean
import com.ov.network.biz.entity.RespBody

import api.AppRequests

import app.common.ResponseHandler

class NewSubsVM : BaseViewModel() {

    val subsInfo = MutableLiveData<NewSubsInfoBean>()

    /**
     * When usCaCat is true and a cached value exists, that value is published at once and no
     * request is made. Otherwise a successful response is cached and then published. An error, a
     * non-zero code or missing data publishes null instead.
     */
    fun loadSubsInfo(usCaCat: Boolean) {
        val subsInfoCat = SubsDataHelper.fetchCachedInfo()
        if (usCaCat && subsInfoCat != null) {
            subsInfo.value = subsInfoCat
            return
        }
        val disposable = AppRequests.fetchPayConfig(object : ResponseHandler<Any>() {
            override fun onError(error: Throwable) {
                subsInfo.postValue(null)
            }

            override fun onSuccess(respBody: Any?) {
                val body = respBody as RespBody<*>?
                if (body != null && body.code == 0 && body.data != null) {
                    SubsDataHelper.cachedInfo = body.data as NewSubsInfoBean
                    subsInfo.value = body.data as NewSubsInfoBean
                } else {
                    subsInfo.postValue(null)
                }
            }
        })
        // Registering the disposable with the base view model lets the request be disposed
        // together with it.
        addDisposable(disposable)
    }
}
