package app.ui.report

import api.FailureOrBodyConsumer
import api.ResultConsumer
import api.RpcServiceTwo
import apiclient.ApiClientFactory
import apiclient.EnvConfig
import com.ov.network.biz.entity.CommonBean
import json.JsonMapper
import ng.f0_2

class ReportCallback(private val targetUserId: String?) : ReportDialog.Listener {
    override fun submitReport(reportContent: String?) {
        val resultHandler = app.user.ReportCallback()
        val args = CommonBean.IyhReportArgs()
        args.complainSub = reportContent
        args.broadcasterId = targetUserId
        // The report text goes in complainSub and the target user in broadcasterId.
        val body = JsonMapper.gson.toJson(args)
        val env = EnvConfig.Holder.instance
        // The base url depends on whether the build targets the production or the test backend
        val service = ApiClientFactory.Holder.instance.getRetrofit(if (env.isProduction()) "https://app.service.example" else if (env.isTest()) "https://test-app.service.example" else "").b(RpcServiceTwo::class.java)
        service.report(f0_2.a_2.c(f0_2.a, body)).i(me.a_2.a).e(xd.a_2.a())
                .g(ResultConsumer(1, resultHandler), FailureOrBodyConsumer(resultHandler, 1))
    }

    /**
     * Cancelling sends no request.
     */
    override fun onCancel() {}
}
