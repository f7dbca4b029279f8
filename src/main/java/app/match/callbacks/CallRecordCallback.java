/*
 * Records a finished call in the local call log once the peer's user info arrives. onReceiveValue
 * fills a CallLogEntity from the call record held since construction plus the peer's nickname and
 * gender, then inserts it on RxJava's IO scheduler.
 */
package app.match.callbacks;

import android.webkit.ValueCallback;

import com.ov.network.biz.entity.CommonBean;

import app.drawable.AppDatabase;
import data.calllog.CallLogEntity;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives the peer's user info for a finished call and stores the call in the local call log,
 * on the IO thread. A null user info stores nothing.
 */
public final class CallRecordCallback implements ValueCallback<CommonBean.UserInfo> {
    public final CommonBean.IyhCallRecordInfo record;
    public final boolean isMatch;
    public final boolean isGoddessMatch;

    public CallRecordCallback(CommonBean.IyhCallRecordInfo record, boolean isMatch, boolean isGoddessMatch) {
        this.record = record;
        this.isMatch = isMatch;
        this.isGoddessMatch = isGoddessMatch;
    }

    @Override
    public void onReceiveValue(CommonBean.UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        CallLogEntity entity = new CallLogEntity();
        entity.userId = record.getUserId();
        entity.userName = userInfo.getNickname();
        // Missing gender or duration is stored as 0, and a missing call time as the moment the
        // info arrived.
        entity.gender = userInfo.getGender() == null ? 0 : userInfo.getGender();
        entity.callType = record.getCallType();
        entity.callDuration = record.getCallDuration() == null ? 0L : record.getCallDuration();
        entity.callTime = record.getCallTime() == null ? System.currentTimeMillis() : record.getCallTime();
        // Stored as 1 for a match call, 0 otherwise.
        entity.match = isMatch ? 1 : 0;
        Schedulers.io().scheduleDirect(() -> {
            AppDatabase database = AppDatabase.Holder.INSTANCE;
            // The database may not be open yet; open() is synchronized and opens it only once, so
            // the DAO below is never reached through null.
            if (database.getDatabase() == null) {
                database.open();
            }
            database.getDatabase().getUserDao().insert(entity);
        });
    }
}
