/*
 * Shared Room statement that deletes the calls rows whose callTime exactly equals the single bound
 * value.
 */
package app.storage.dao;

import androidx.room.SharedSQLiteStatement;

import com.miritix.biz.room.BizDatabase;

public final class CallDeleteByTimeStatement extends SharedSQLiteStatement {
    public CallDeleteByTimeStatement(BizDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM calls where callTime =?";
    }
}
