package app.call.service

import app.common.ResponseHandler
import com.ov.network.biz.entity.RespBody

/**
 * Receives the call's duration as the server measured it for the ended channel, puts it on the
 * pending call record and uploads that record; the manager's record and channel are then cleared.
 * A failed request uploads the record with the duration it already has.
 */
class CallDurationCallback(
    private val manager: CallRecordManager,
    private val isMatch: Boolean,
    private val isGoddessMatch: Boolean
) : ResponseHandler<Any>() {

    override fun onSuccess(response: Any?) {
        val body = response as RespBody<*>?
        val duration = body?.data as Int?
        if (body != null && body.code == 0 && duration != null) {
            manager.recordInfo?.callDuration = duration.toLong()
        }
        finish()
    }

    override fun onError(e: Throwable?) {
        finish()
    }

    private fun finish() {
        CallRecordManager.upload(manager.recordInfo, isMatch, isGoddessMatch)
        manager.channelName = null
        manager.recordInfo = null
    }
}
