/*
 * Handles a click, with kind choosing the owner's type. Kind 0 switches the MatchFragment's match
 * mode. Other kinds bind an email for a TppView: an empty input shows a toast. Otherwise, if no
 * email is stored yet, the input is stored and a non-cancelable loading dialog is shown for the
 * presenter's activity. BindEmailArgs are then serialized with Gson and posted through an
 * RpcServiceTwo proxy for the environment's base URL. The request runs on the IO scheduler and is
 * observed on ThreadPool, where one BindEmailCallback receives both the result and any error.
 */
package app.beltanix

import android.text.TextUtils
import android.view.View
import api.BodyOnlyDispatcher
import api.BodyOrErrorDispatcher
import api.RpcServiceTwo
import app.ui.LoadingDialog
import app.ui.ToastUtils2
import app.account.AccountManager
import app.http.JsonBody
import app.schedulers.IoScheduler
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import app.thread.ThreadPool
import app.tpp.BindEmailCallback
import com.miritix.biz.business.home.match.MatchFragment
import com.miritix.biz.business.pay.purchase.tpp.mvp.TppView
import com.ov.network.biz.entity.CommonBean

class ClickDispatcher(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val b1 = owner as MatchFragment
                b1.switchMatchMode(true)
            }
            else -> {
                val b1 = owner as TppView
                // TextUtils.isEmpty is true only for null or zero length, so whitespace-only input
                // passes this check.
                if (TextUtils.isEmpty(b1.emailInput.text.toString())) {
                    ToastUtils2.showInfoToast(b1.context, "Mail Adress can not empty")
                } else if (TextUtils.isEmpty(b1.email)) {
                    // The address is bound only once; later clicks are ignored.
                    val email = b1.emailInput.text.toString()
                    // The email is stored before the request result is known; a refused bind
                    // clears it (BindEmailCallback), so a corrected address is sent.
                    b1.email = email
                    if (!TextUtils.isEmpty(email)) {
                        val presenter = b1.presenter
                        LoadingDialog.init(presenter.activity)
                        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable()
                        val args = CommonBean.BindEmailArgs()
                        // The same address fills both the new and the confirmation field, since
                        // only one input is read.
                        args.confirmEmail = email
                        args.newEmail = email
                        // The user id comes from AccountManager, not from the view.
                        args.userId = AccountManager.getUserId2()
                        val callback = BindEmailCallback(presenter, email)
                        val json = JsonMapper.gson.toJson(args)
                        val env = EnvConfig.Holder.instance
                        // Base URL depends on the build environment.
                        val url = if (env.isProduction()) {
                            "https://app.service.example"
                        } else if (env.isTest()) {
                            "https://test-app.service.example"
                        } else {
                            ""
                        }
                        val service = ApiClientFactory.Holder.instance.getRetrofit(url).create(RpcServiceTwo::class.java)
                        val body = JsonBody.create(json)
                        service.addUserinfoListFlag(body)
                            .subscribeOn(IoScheduler.instance)
                            .observeOn(ThreadPool.getInstance())
                            .subscribe(BodyOnlyDispatcher(3, callback), BodyOrErrorDispatcher(3, callback))
                    }
                }
            }
        }
    }
}
