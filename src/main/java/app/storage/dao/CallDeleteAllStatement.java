package app.storage.dao;

import app.support.n0_2;

import com.miritix.biz.room.BizDatabase;

public final class CallDeleteAllStatement extends n0_2 {
    public CallDeleteAllStatement(BizDatabase database) {
        super(database);
    }

    /**
     * Empties the calls table. No condition is applied.
     */
    @Override
    public final String createQuery() {
        return "DELETE FROM calls";
    }
}
