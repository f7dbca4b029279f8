/*
 * Shared Room statement that deletes every row of calls; Room compiles it once and reuses it.
 */
package app.storage.dao;

import androidx.room.SharedSQLiteStatement;

import com.miritix.biz.room.BizDatabase;

public final class CallDeleteAllStatement extends SharedSQLiteStatement {
    public CallDeleteAllStatement(BizDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM calls";
    }
}
