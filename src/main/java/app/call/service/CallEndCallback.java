/*
 * Handles the server reply when a call is ended: on success it fills in the current call record's
 * type and duration from the reply, uploads the record with the two notify flags, then clears the
 * manager's channel name and record. Errors are ignored.
 */
package app.call.service;

import com.ov.network.biz.entity.RespBody;

import org.jetbrains.annotations.NotNull;

import app.common.ResponseHandler;

public final class CallEndCallback extends ResponseHandler {
    public final CallRecordManager owner;
    public final boolean notifyPeer;
    public final boolean notifyLocal;

    public CallEndCallback(CallRecordManager owner, boolean notifyPeer, boolean notifyLocal) {
        this.owner = owner;
        this.notifyPeer = notifyPeer;
        this.notifyLocal = notifyLocal;
    }

    @Override
    public final void onSuccess(Object obj) {
        RespBody body = (RespBody) obj;
        // A reply counts as success if it is present and either its code is 0 or it carries no
        // message.
        if (body != null && (body.getCode() == 0 || body.getMsg() == null)) {
            // A returned value of 0 marks the record as a cancelled call before the duration is
            // set.
            if (((Integer) body.getData()).intValue() == 0) {
                this.owner.getRecordInfo().setCallType("Cancel call");
            }
            // The returned value is taken as seconds and stored in milliseconds, e.g. 45 becomes
            // 45000.
            this.owner.getRecordInfo().setCallDuration((long) (((Integer) body.getData()).intValue() * 1000));
            CallRecordManager manager = this.owner;
            CallRecordManager.upload(manager.getRecordInfo(), this.notifyPeer, this.notifyLocal);
            // The channel and record are cleared only after the upload call has been given the
            // record.
            manager.channelName = null;
            manager.setRecordInfo(null);
        }
    }

    @Override
    public final void onError(@NotNull Throwable th) {
    }
}
