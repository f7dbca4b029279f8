/*
 * Keeps the record of one call at a time for the call log. startOutgoingCall creates an "Outgoing
 * call" record and stamps startTime. endCall then finishes that record in one of two ways. For a
 * connected call it measures the duration and, one second later on the main thread, either uploads
 * the record or asks the server for the duration by channel name. For a call that never connected
 * it relabels the call type. recordInfo and channelName are shared with that delayed task, which
 * reads them when it runs, and upload passes finished records on only when the app's service has a
 * call record handler.
 */
package app.call.service

import android.os.Handler
import android.os.Looper
import api.ColllogErrorConsumer
import api.ColllogListConsumer
import api.RpcServiceTwo
import app.attribution.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig
import json.JsonMapper
import app.match.callbacks.CallRecordCallback
import app.user.UserInfoCache
import com.ov.network.biz.entity.CommonBean.IyhCallDurationArgs
import com.ov.network.biz.entity.CommonBean.IyhCallRecordInfo
import okhttp3.RequestBody.Companion.toRequestBody

class CallRecordManager {
    /**
     * One shared manager, reached through SingletonHolder.instance, which VideoChatController both
     * keeps as a field and calls endCall on.
     */
    object SingletonHolder {
        @JvmField
        val instance: CallRecordManager = CallRecordManager()
    }

    /**
     * The record in progress. While it is null, endCall returns at once, and every upload done by
     * endCall sets it back to null.
     */
    var recordInfo: IyhCallRecordInfo? = null
    var startTime: Long = 0
    /**
     * Set back to null after each upload in endCall. If it is non-null when the delayed task runs,
     * the duration comes from a server request instead of the local measurement.
     */
    @JvmField
    var channelName: String? = null
    /**
     * Bound to the main looper, so the delayed task in endCall runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    fun endCall(
        connected: Boolean, hungUpLocally: Boolean, notifyPeer: Boolean, notifyLocal: Boolean
    ) {
        val iyhCallRecordInfo: IyhCallRecordInfo = recordInfo ?: return

        if (connected) {
            // The duration is measured now, so the one-second delay is not counted. For example,
            // startTime 10_000 and end 70_000 give 60_000 ms, even though the task runs at about
            // 71_000.
            val currentTimeMillis = System.currentTimeMillis() - this.startTime
            handler.postDelayed({
                // Reads recordInfo when the task runs, not the record captured above, so if it was
                // cleared in that second the task does nothing.
                recordInfo?.let { callRecordInfo ->
                    val callChannelName = channelName
                    if (callChannelName == null) {
                        callRecordInfo.callDuration = currentTimeMillis
                        upload(recordInfo, notifyPeer, notifyLocal)
                        channelName = null
                        // Clearing both fields makes a later endCall return at once instead of
                        // uploading the same call again.
                        recordInfo = null
                    } else {
                        // On this path the record is neither uploaded nor cleared here; the
                        // callback gets this manager and both notify flags.
                        CallDurationCallback(this@CallRecordManager, notifyPeer, notifyLocal).let { callback ->
                            val callDurationArgs =
                                IyhCallDurationArgs().apply {
                                    channelName = callChannelName
                                }

                            val json2 = JsonMapper.gson.toJson(callDurationArgs)
                            val retrofit = ApiClientFactory.Holder.instance.getRetrofit(
                                when {
                                    EnvConfig.Holder.instance.isProduction() -> "https://app.service.example"
                                    EnvConfig.Holder.instance.isTest() -> "https://test-app.service.example"
                                    else -> ""
                                }
                            )
                            // The request runs on the IO scheduler and its result is observed on
                            // the main thread; the success and error consumers share the callback
                            // and the tag 2.
                            retrofit.create(RpcServiceTwo::class.java).searchNetworkMapInt(
                                json2.toRequestBody()
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                ColllogListConsumer(callback, 2),
                                ColllogErrorConsumer(callback, 2)
                            )
                        }
                    }
                }
            }, 1000L)
            return
        }

        // Calls hung up locally become "Cancel call" if outgoing, else "Rejected call". Other
        // calls become "Unanswered call" if outgoing, else "Missed call".
        val newCallType = when {
            hungUpLocally -> if (iyhCallRecordInfo.callType == "Outgoing call") "Cancel call" else "Rejected call"
            iyhCallRecordInfo.callType == "Outgoing call" -> "Unanswered call"
            else -> "Missed call"
        }
        this.recordInfo?.callType = newCallType
        // When notifyPeer is true, the relabeled record stays in recordInfo and is not uploaded
        // here.
        if (!notifyPeer) {
            upload(recordInfo, notifyPeer, notifyLocal)
            channelName = null
            recordInfo = null
        }
    }

    fun startOutgoingCall(targetUserId: String?) {
        // Any earlier record is dropped without being uploaded.
        recordInfo = null
        val currentTime = System.currentTimeMillis()
        startTime = currentTime
        recordInfo = IyhCallRecordInfo(
            targetUserId, "Outgoing call", 0,
            currentTime
        )
    }

    companion object {
        @JvmStatic
        fun upload(
            iyhCallRecordInfo: IyhCallRecordInfo?, notifyPeer: Boolean, notifyLocal: Boolean
        ) {
            // A null record is ignored, and so is every record when no call record handler is
            // configured.
            iyhCallRecordInfo?.let { callRecordInfo ->
                if (AppConfig.getService().callRecordHandler != null) {
                    // Only exceptions thrown while building the callback or starting the user-info
                    // load are caught; they are printed and swallowed.
                    try {
                        CallRecordCallback(
                            callRecordInfo, notifyPeer, notifyLocal
                        ).let { callback ->
                            UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(
                                callRecordInfo.userId, false, callback
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        fun recordMissedCall(
            targetUserId: String, notifyPeer: Boolean, notifyLocal: Boolean
        ) {
            // A standalone record with zero duration; recordInfo and startTime are not touched.
            val currentTimeMillis = System.currentTimeMillis()
            val iyhCallRecordInfo = IyhCallRecordInfo(
                targetUserId, "Missed call", 0,
                currentTimeMillis
            )
            upload(iyhCallRecordInfo, notifyPeer, notifyLocal)
        }
    }
}
