/*
 * Stores a UserRecord and looks one up by its userId.
 */
package app.storage.dao;

import data.calllog.UserRecord;

public interface UserDao {
    void insert(UserRecord userRecord);

    UserRecord getUser(String userId);
}
