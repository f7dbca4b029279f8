/*
 * Sends a report about one target user when ReportDialog confirms, serializing IyhReportArgs to
 * JSON and posting it through RpcServiceTwo. The request runs on the io scheduler, and both
 * success and error go on the main thread to ResponseConsumer objects that share one
 * app.user.ReportCallback. Cancelling does nothing.
 */
package app.ui.report

import api.ResponseConsumer
import api.RpcServiceTwo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig
import com.ov.network.biz.entity.CommonBean
import json.JsonMapper
import okhttp3.RequestBody.Companion.toRequestBody

class ReportCallback(private val targetUserId: String?) : ReportDialog.Listener {
    override fun onReport(reportContent: String?) {
        val resultHandler = app.user.ReportCallback()
        val args = CommonBean.IyhReportArgs()
        // The report text becomes complainSub and the target id becomes broadcasterId; either one
        // may be null.
        args.complainSub = reportContent
        args.broadcasterId = targetUserId
        val body = JsonMapper.gson.toJson(args)
        val env = EnvConfig.Holder.instance
        // The base url depends on whether the build targets the production or the test backend
        val service = ApiClientFactory.Holder.instance.getRetrofit(if (env.isProduction()) "https://app.service.example" else if (env.isTest()) "https://test-app.service.example" else "").create(RpcServiceTwo::class.java)
        service.report(body.toRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer(1, resultHandler), ResponseConsumer(resultHandler, 1))
    }

    override fun onCancel() {}
}
