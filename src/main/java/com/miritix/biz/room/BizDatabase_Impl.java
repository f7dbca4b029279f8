/*
 * Implements the Room database declared by BizDatabase. createOpenHelper wraps a RoomOpenHelper
 * delegate in a framework SQLite helper; the delegate creates, drops and validates the user, calls
 * and anchor_ext tables. When the database opens, the delegate stores the handle and starts
 * invalidation tracking on it, and createInvalidationTracker limits observers to those three
 * tables. clearAllTables empties them in one transaction and then compacts the file. Each accessor
 * lazily builds one DAO implementation and caches it in a volatile field, using this database
 * object as the lock.
 */
package com.miritix.biz.room;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.storage.dao.AnchorExtDao;
import app.storage.dao.AnchorExtDaoImpl;
import app.storage.dao.CallDao;
import app.storage.dao.CallDaoImpl;
import app.storage.dao.UserDao;
import app.storage.dao.UserDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BizDatabase_Impl extends BizDatabase {
  // Holds the CallDaoImpl returned by getUserDao, not a UserDao. It is volatile so the unlocked
  // read in the accessor sees an instance only after it has been fully built.
  public volatile CallDaoImpl userDao;

  // Holds the AnchorExtDaoImpl returned by getCallDao. It is volatile for the same unlocked read
  // as userDao.
  public volatile AnchorExtDaoImpl callDao;

  // Holds the UserDaoImpl returned by getAnchorExtDao. It is volatile for the same unlocked read
  // as userDao.
  public volatile UserDaoImpl anchorExtDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 2. The first hash passed after it is the same
    // string that createAllTables writes into room_master_table, and the open-time identity check
    // compares the two, so changing one without the other makes that check fail.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // userId is the TEXT primary key, and every INTEGER column is NOT NULL while the TEXT
        // columns other than userId allow null. onValidateSchema must list the same columns with
        // the same types and nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `avatarUrl` TEXT, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `level` INTEGER NOT NULL, `country` TEXT, `avatarThumbUrl` TEXT, `isFriend` INTEGER NOT NULL, `about` TEXT, `birthday` TEXT, `favors` TEXT, `unitPrice` INTEGER NOT NULL, `avatarMiddleThumbUrl` TEXT, `language` TEXT, `vipExpiryTime` TEXT, `email` TEXT, `isAnswer` INTEGER NOT NULL, `isRecharge` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `grade` INTEGER NOT NULL, `isShowReviewSupplementTips` INTEGER NOT NULL, `availableCoins` INTEGER NOT NULL, `auditStatus` INTEGER NOT NULL, `followNum` INTEGER NOT NULL, `praiseNum` INTEGER NOT NULL, `ext` TEXT, `vipLevel` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // The index name, column and order must match the TableInfo.Index in onValidateSchema, or
        // validation reports a mismatch.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_userId` ON `user` (`userId`)");
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after rows are deleted, and
        // id is the only NOT NULL key column of calls.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userName` TEXT, `gender` INTEGER NOT NULL, `callType` TEXT, `callDuration` INTEGER NOT NULL, `callTime` INTEGER NOT NULL, `isMatch` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_calls_id` ON `calls` (`id`)");
        // The primary key allows one value row per userId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `anchor_ext` (`userId` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_anchor_ext_userId` ON `anchor_ext` (`userId`)");
        // Room reads the identity hash from row 42 of this table when it opens the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea6713e080febd3e3816796d85f4e18f')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // The three drops match the three tables created above, and the callbacks are told of the
        // destructive migration only after all three are gone.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `calls`");
        _db.execSQL("DROP TABLE IF EXISTS `anchor_ext`");
        // mCallbacks is null when no callbacks were registered, so each callback loop first checks
        // for null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, so the tracker and any onOpen
        // callbacks all work on an already open and tracked handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration changes tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because this schema declares no FTS tables or views whose triggers would need
      // recreating.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 30 equals the number of user columns. The fourth argument is 1 only for
        // the primary-key column, and the third is true exactly where the SQL says NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(30);
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsUser.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
        _columnsUser.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsUser.put("avatarThumbUrl", new TableInfo.Column("avatarThumbUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("isFriend", new TableInfo.Column("isFriend", "INTEGER", true, 0, null, 1));
        _columnsUser.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, 1));
        _columnsUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        _columnsUser.put("favors", new TableInfo.Column("favors", "TEXT", false, 0, null, 1));
        _columnsUser.put("unitPrice", new TableInfo.Column("unitPrice", "INTEGER", true, 0, null, 1));
        _columnsUser.put("avatarMiddleThumbUrl", new TableInfo.Column("avatarMiddleThumbUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsUser.put("vipExpiryTime", new TableInfo.Column("vipExpiryTime", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("isAnswer", new TableInfo.Column("isAnswer", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isRecharge", new TableInfo.Column("isRecharge", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
        _columnsUser.put("grade", new TableInfo.Column("grade", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isShowReviewSupplementTips", new TableInfo.Column("isShowReviewSupplementTips", "INTEGER", true, 0, null, 1));
        _columnsUser.put("availableCoins", new TableInfo.Column("availableCoins", "INTEGER", true, 0, null, 1));
        _columnsUser.put("auditStatus", new TableInfo.Column("auditStatus", "INTEGER", true, 0, null, 1));
        _columnsUser.put("followNum", new TableInfo.Column("followNum", "INTEGER", true, 0, null, 1));
        _columnsUser.put("praiseNum", new TableInfo.Column("praiseNum", "INTEGER", true, 0, null, 1));
        _columnsUser.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
        _columnsUser.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, 1));
        // Each table declares no foreign keys, so the expected set is empty.
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        // This is a non-unique ascending index on userId, matching the CREATE INDEX statement.
        _indicesUser.add(new TableInfo.Index("index_user_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live table's columns, foreign keys and indices so they can be compared with
        // the expected description.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // The comparison covers the name, columns, foreign keys and indices. For example, if the
        // stored age column lacked NOT NULL, its notNull flag would be false against the expected
        // true, and the result would carry both descriptions.
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.miritix.biz.room.bean.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // The capacity of 8 is the calls column count, and id at primary-key position 1 is the
        // only key column.
        final HashMap<String, TableInfo.Column> _columnsCalls = new HashMap<String, TableInfo.Column>(8);
        _columnsCalls.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCalls.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsCalls.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsCalls.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("callType", new TableInfo.Column("callType", "TEXT", false, 0, null, 1));
        _columnsCalls.put("callDuration", new TableInfo.Column("callDuration", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("callTime", new TableInfo.Column("callTime", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("isMatch", new TableInfo.Column("isMatch", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCalls = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCalls = new HashSet<TableInfo.Index>(1);
        _indicesCalls.add(new TableInfo.Index("index_calls_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoCalls = new TableInfo("calls", _columnsCalls, _foreignKeysCalls, _indicesCalls);
        final TableInfo _existingCalls = TableInfo.read(_db, "calls");
        // The message names the table and the entity class, then prints the expected and found
        // schemas for diagnosis.
        if (! _infoCalls.equals(_existingCalls)) {
          return new RoomOpenHelper.ValidationResult(false, "calls(com.miritix.biz.room.bean.CallLogEntity).\n"
                  + " Expected:\n" + _infoCalls + "\n"
                  + " Found:\n" + _existingCalls);
        }
        // The capacity of 2 covers userId as primary key and the nullable value column.
        final HashMap<String, TableInfo.Column> _columnsAnchorExt = new HashMap<String, TableInfo.Column>(2);
        _columnsAnchorExt.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsAnchorExt.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAnchorExt = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAnchorExt = new HashSet<TableInfo.Index>(1);
        _indicesAnchorExt.add(new TableInfo.Index("index_anchor_ext_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoAnchorExt = new TableInfo("anchor_ext", _columnsAnchorExt, _foreignKeysAnchorExt, _indicesAnchorExt);
        final TableInfo _existingAnchorExt = TableInfo.read(_db, "anchor_ext");
        if (! _infoAnchorExt.equals(_existingAnchorExt)) {
          return new RoomOpenHelper.ValidationResult(false, "anchor_ext(com.miritix.biz.room.bean.AnchorExtEntity).\n"
                  + " Expected:\n" + _infoAnchorExt + "\n"
                  + " Found:\n" + _existingAnchorExt);
        }
        // This is reached only when all three tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ea6713e080febd3e3816796d85f4e18f", "5b71302aab87233fe8e78647f07c23ad");
    // A null name is passed through unchanged, and SupportSQLiteOpenHelper then opens an in-memory
    // database.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The framework helper calls _openHelper on create, upgrade and open, which routes those
    // events into the delegate above.
    final SupportSQLiteOpenHelper _helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build());
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // The maps are empty because the schema has no FTS shadow tables and no views, so only the
    // three named tables can be observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","calls","anchor_ext");
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so a failure leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `calls`");
      _db.execSQL("DELETE FROM `anchor_ext`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so a thrown exception rolls back the deletes instead of
      // leaving the transaction open.
      super.endTransaction();
      // The full checkpoint moves write-ahead log contents into the main file before VACUUM
      // compacts it, and the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only outside a transaction.
      if (!_db.inTransaction()) {
        // This is skipped if an outer transaction is still open, since VACUUM would fail inside
        // one.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, which tells Room that none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CallDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AnchorExtDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because no auto-migration spec classes are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so Room gets no auto-migrations from this database.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Uses double-checked locking: the volatile fast path returns a cached instance, otherwise the
  // lock on this makes concurrent first callers share one UserDaoImpl.
  @Override
  public final UserDao getAnchorExtDao() {
    if (anchorExtDao != null) {
      return anchorExtDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock because another thread may have created the
        // instance between the unlocked read and acquiring the lock.
        if(anchorExtDao == null) {
          anchorExtDao = new UserDaoImpl(this);
        }
        return anchorExtDao;
      }
    }
  }

  // Follows the same double-checked pattern as getAnchorExtDao, creating a CallDaoImpl at most
  // once.
  @Override
  public final CallDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new CallDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  // Follows the same double-checked pattern, creating an AnchorExtDaoImpl at most once.
  @Override
  public final AnchorExtDao getCallDao() {
    if (callDao != null) {
      return callDao;
    } else {
      synchronized(this) {
        if(callDao == null) {
          callDao = new AnchorExtDaoImpl(this);
        }
        return callDao;
      }
    }
  }
}
