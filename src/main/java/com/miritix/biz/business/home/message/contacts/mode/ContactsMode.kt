package com.miritix.biz.business.home.message.contacts.mode

import com.miritix.base.mvp.interfaces.MvpListener
import com.miritix.biz.business.home.message.contacts.contract.ContactsContract
import com.ov.network.biz.entity.CommonBean.IyhFriend
import ea.Keep
import api.MatchApi
import ia.ApiClientFactory
import ia.EnvConfig

@Keep
open class ContactsMode : ContactsContract.ContactsModel {
    override fun loadFriendListData(callback: MvpListener<ArrayList<IyhFriend>>?) {
        val subscriber = ContactsModeCallback(callback)
        val apiClient = ApiClientFactory.getInstance()
        val envConfig = EnvConfig.getInstance()
        // The base URL depends on the environment. Neither production nor test gives an empty base
        // URL.
        apiClient.getRetrofit(
            if (envConfig.isProduction()) "https://app.service.example"
            else if (envConfig.isTest()) "https://test-app.service.example" else ""
        )
            .b(MatchApi::class.java)
            .getFriendList()
            .i(me.a_2.a)
            .e(xd.a_2.a())
            .g(
                { subscriber.onSuccess(it) },
                { subscriber.onError(it) }
            )
    }
}
