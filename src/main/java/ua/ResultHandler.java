package ua;

import android.util.Log;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import app.locale.SharedPrefsHelper;

/**
 * Takes the server's answer to the start-up time proof and keeps how far the device clock is from
 * the server's, where the chat's command messages read it to judge their age.
 */
public final class ResultHandler {
    public long clockOffset;

    public void onNext(RespBody<CommonBean.IyhProofTimestampResult> body) {
        CommonBean.IyhProofTimestampResult result = body == null ? null : body.getData();
        if (result != null && result.getSystemTimestamp() != null && result.getLocalTimestamp() != null) {
            clockOffset = result.getSystemTimestamp() - result.getLocalTimestamp();
            SharedPrefsHelper.putLong(androidx.media.b_2.a, "PTIMESTAMP_DIF", clockOffset);
        }
    }

    public void onError(Throwable e) {
        Log.w("ResultHandler", "time proof failed", e);
    }
}
