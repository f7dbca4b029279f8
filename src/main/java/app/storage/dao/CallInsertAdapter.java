package app.storage.dao;

import app.support.m_2;

import com.miritix.biz.room.BizDatabase;

import data.calllog.CallLogEntity;

import f1.f_2;

public final class CallInsertAdapter extends m_2 {
    public CallInsertAdapter(BizDatabase __db) {
        super(__db);
    }

    /**
     * nullif(?, 0) turns a callLogId of 0 into NULL. If id is the integer primary key, SQLite then
     * assigns a fresh id, so 0 means "new row". Any other id, say 5, is kept, and OR REPLACE
     * overwrites the row with id 5.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `calls` (`id`,`userId`,`userName`,`gender`,`callType`,`callDuration`,`callTime`,`isMatch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(f_2 statement, Object obj) {
        // Numeric fields are always bound and never stored as NULL. String fields are bound as
        // NULL when they are null. Positions 1 to 8 must match the column list.
        CallLogEntity callLogEntity = (CallLogEntity) obj;
        statement.A0(1, callLogEntity.callLogId);
        String str = callLogEntity.userId;
        if (str == null) {
            statement.T0(2);
        } else {
            statement.n0(2, str);
        }
        String str2 = callLogEntity.userName;
        if (str2 == null) {
            statement.T0(3);
        } else {
            statement.n0(3, str2);
        }
        statement.A0(4, callLogEntity.gender);
        String str3 = callLogEntity.callType;
        if (str3 == null) {
            statement.T0(5);
        } else {
            statement.n0(5, str3);
        }
        statement.A0(6, callLogEntity.callDuration);
        statement.A0(7, callLogEntity.callTime);
        statement.A0(8, callLogEntity.match);
    }
}
