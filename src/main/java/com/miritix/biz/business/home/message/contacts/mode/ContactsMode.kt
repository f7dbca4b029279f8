/*
 * Fetches the friend list through RpcServiceOne on a Retrofit client chosen by environment and
 * relays the result to ContactsModeCallback on the main thread.
 */
package com.miritix.biz.business.home.message.contacts.mode

import com.miritix.base.mvp.interfaces.MvpListener
import com.miritix.biz.business.home.message.contacts.contract.ContactsContract
import com.ov.network.biz.entity.CommonBean.IyhFriend
import androidx.annotation.Keep
import api.RpcServiceOne
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig

@Keep
open class ContactsMode : ContactsContract.ContactsModel {
    override fun loadFriendListData(callback: MvpListener<ArrayList<IyhFriend>>?) {
        // Adapts both the raw response and any error to the MVP callback, which may be null.
        val subscriber = ContactsModeCallback(callback)
        val apiClient = ApiClientFactory.Holder.instance
        val envConfig = EnvConfig.Holder.instance
        // Production and test each get their own host; any other environment passes an empty base
        // URL.
        apiClient.getRetrofit(
            if (envConfig.isProduction()) "https://app.service.example"
            else if (envConfig.isTest()) "https://test-app.service.example" else ""
        )
            .create(RpcServiceOne::class.java)
            .getFriendList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { subscriber.onSuccess(it) },
                { subscriber.onError(it) }
            )
    }
}
