/*
 * Acts on a callback value according to kind. Kind 0 stores a fetched UserInfo on an
 * AnchorDetailPresenter, binds it to the view and requests that user's media list. Any other kind
 * posts a block report for the MoreDialog's target when the confirmation is true. Each request
 * picks its base URL from EnvConfig and creates a Retrofit service. It sends the Gson-serialised
 * arguments as a JSON body on the IO scheduler and delivers the outcome on the main thread to a
 * success and failure consumer pair.
 */
package anchor

import android.webkit.ValueCallback
import api.BodyOrFailureConsumer
import api.FriendAddConsumer
import api.RespBodySuccessDispatcher
import api.ResultFailureConsumer
import api.RpcServiceOne
import api.RpcServiceTwo
import app.http.JsonBody
import app.schedulers.IoScheduler
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import app.thread.ThreadPool
import app.ui.report.BlockCallback
import app.ui.report.MoreDialog
import com.ov.network.biz.entity.CommonBean.IYPostBlockArgs
import com.ov.network.biz.entity.CommonBean.UserInfo

class ValueCallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    ValueCallback<Any?> {

    @Override
    override fun onReceiveValue(t: Any?) {
        // The starting value is kept only in the test environment. Production replaces it, and any
        // other environment uses an empty string.
        var baseUrl = "https://test-app.backend.example"
        when (kind) {
            0 -> {
                val presenter = target as AnchorDetailPresenter
                val fetchedUserInfo = t as UserInfo?
                if (fetchedUserInfo == null) return

                presenter.userInfo = fetchedUserInfo

                (presenter.view as DetailViewHolder).bindUserInfo(fetchedUserInfo)

                presenter.mediaList = fetchedUserInfo.mediaList
                // After this step mediaList is never null; a missing list becomes empty.
                if (presenter.mediaList == null) {
                    presenter.mediaList = ArrayList()
                }
                val userId = presenter.userId

                val callback = MediaListCallback(presenter)

                // The body is a one-field JSON object, so userId "42" is sent as {"userId":"42"}.
                val params = mapOf(Pair("userId", userId))

                val client = ApiClientFactory.Holder.instance
                val env = EnvConfig.Holder.instance
                if (env.isProduction()) {
                    baseUrl = "https://app.backend.example"
                } else if (!env.isTest()) {
                    baseUrl = ""
                }
                val service = client.getRetrofit(baseUrl).create(RpcServiceOne::class.java)
                val jsonStr = JsonMapper.gson.toJson(params)

                val disposable =
                    service.listUserinfoMedia(JsonBody.create(jsonStr))
                        .subscribeOn(IoScheduler.scheduler)
                        .observeOn(ThreadPool.mainThread())
                        .subscribe(
                            FriendAddConsumer(callback, 3),
                            ResultFailureConsumer(3, callback)
                        )

                // Only this request keeps its disposable, in the activity's dipContainer. The
                // block request below keeps no handle to its disposable.
                presenter.activity.dipContainer.add(disposable)

                return
            }

            else -> {
                val dialog = target as MoreDialog

                val confirmed = t as Boolean

                // A false confirmation sends nothing.
                if (confirmed) {
                    val user = dialog.iyTargetId
                    val callback = BlockCallback(dialog)

                    // The report names the target as broadcasterId, with category "Block" and an
                    // empty subcategory.
                    val params = IYPostBlockArgs()
                    params.broadcasterId = user
                    params.complainCategory = "Block"
                    params.complainSub = ""

                    val jsonStr = JsonMapper.gson.toJson(params)

                    val client = ApiClientFactory.Holder.instance
                    val env = EnvConfig.Holder.instance
                    if (env.isProduction()) {
                        baseUrl = "https://app.backend.example"
                    } else if (!env.isTest()) {
                        baseUrl = ""
                    }
                    val service = client.getRetrofit(baseUrl).create(RpcServiceTwo::class.java)

                    // The two consumers receive the codes 1 and 2 together with the same
                    // BlockCallback.
                    service.uploadDiagramPriceFlag(JsonBody.create(jsonStr))
                        .subscribeOn(IoScheduler.scheduler)
                        .observeOn(ThreadPool.mainThread())
                        .subscribe(
                            RespBodySuccessDispatcher(1, callback),
                            BodyOrFailureConsumer(2, callback)
                        )
                }

                return
            }
        }

    }

}
