/*
 * Stores call log entries and returns either all of them or only the matched ones.
 */
package app.storage.dao;

import data.calllog.CallLogEntity;

import java.util.ArrayList;

public interface CallDao {
    void insert(CallLogEntity callLogEntity);

    ArrayList<CallLogEntity> getAllCalls();

    ArrayList<CallLogEntity> getMatchedCalls();
}
