package com.miritix.biz.room;

import android.content.Context;

import androidx.annotation.NonNull;

import app.support.i0_2;
import app.support.j_2;
import app.support.s_2;

import app.storage.dao.AnchorExtDao;
import app.storage.dao.AnchorExtDaoImpl;
import app.storage.dao.CallDao;
import app.storage.dao.CallDaoImpl;
import app.storage.dao.UserDao;
import app.storage.dao.UserDaoImpl;

import e1.e_2;

import f1.b_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BizDatabase_Impl extends BizDatabase {
  // The field names do not match their types: userDao holds a CallDaoImpl, callDao an
  // AnchorExtDaoImpl, and anchorExtDao a UserDaoImpl. They are volatile so the unlocked read in
  // the getters below sees a fully built instance.
  public volatile CallDaoImpl userDao;

  public volatile AnchorExtDaoImpl callDao;

  public volatile UserDaoImpl anchorExtDao;

  @Override
  public final f1.c_2 createOpenHelper(j_2 configuration) {
    final i0_2 _openHelper = new i0_2(configuration, new i0_2.a_2(2) {
      @Override
      public final void createAllTables(b_2 _db) {
        // Every column here must match the column map in onValidateSchema. Otherwise an existing
        // database fails validation.
        _db.r("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `avatarUrl` TEXT, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `level` INTEGER NOT NULL, `country` TEXT, `avatarThumbUrl` TEXT, `isFriend` INTEGER NOT NULL, `about` TEXT, `birthday` TEXT, `favors` TEXT, `unitPrice` INTEGER NOT NULL, `avatarMiddleThumbUrl` TEXT, `language` TEXT, `vipExpiryTime` TEXT, `email` TEXT, `isAnswer` INTEGER NOT NULL, `isRecharge` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `grade` INTEGER NOT NULL, `isShowReviewSupplementTips` INTEGER NOT NULL, `availableCoins` INTEGER NOT NULL, `auditStatus` INTEGER NOT NULL, `followNum` INTEGER NOT NULL, `praiseNum` INTEGER NOT NULL, `ext` TEXT, `vipLevel` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.r("CREATE INDEX IF NOT EXISTS `index_user_userId` ON `user` (`userId`)");
        _db.r("CREATE TABLE IF NOT EXISTS `calls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userName` TEXT, `gender` INTEGER NOT NULL, `callType` TEXT, `callDuration` INTEGER NOT NULL, `callTime` INTEGER NOT NULL, `isMatch` INTEGER NOT NULL)");
        _db.r("CREATE INDEX IF NOT EXISTS `index_calls_id` ON `calls` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `anchor_ext` (`userId` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`userId`))");
        _db.r("CREATE INDEX IF NOT EXISTS `index_anchor_ext_userId` ON `anchor_ext` (`userId`)");
        // The identity hash written into row 42 must be the same string as the first hash passed
        // to the helper below. A schema change has to update both.
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea6713e080febd3e3816796d85f4e18f')");
      }

      @Override
      public final void dropAllTables(b_2 _db) {
        // The tables are dropped before the callbacks run, so onDestructiveMigration sees a
        // database that no longer has them.
        _db.r("DROP TABLE IF EXISTS `user`");
        _db.r("DROP TABLE IF EXISTS `calls`");
        _db.r("DROP TABLE IF EXISTS `anchor_ext`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(b_2 _db) {
        // mDatabase is set before the invalidation tracker is initialised and before the callbacks
        // run, so both can already use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(b_2 _db) {
        e1.c_2.a(_db);
      }

      @Override
      public final void onPostMigrate(b_2 _db) {
      }

      @Override
      public final i0_2.b_2 onValidateSchema(b_2 _db) {
        // The capacity of 30 equals the number of user columns. The first argument is 1 only for
        // the primary-key column, and the fifth is true exactly where the SQL says NOT NULL.
        final HashMap<String, e_2.a_2> _columnsUser = new HashMap<String, e_2.a_2>(30);
        _columnsUser.put("userId", new e_2.a_2(1, "userId", "TEXT", null, true, 1));
        _columnsUser.put("nickname", new e_2.a_2(0, "nickname", "TEXT", null, false, 1));
        _columnsUser.put("avatar", new e_2.a_2(0, "avatar", "TEXT", null, false, 1));
        _columnsUser.put("avatarUrl", new e_2.a_2(0, "avatarUrl", "TEXT", null, false, 1));
        _columnsUser.put("gender", new e_2.a_2(0, "gender", "INTEGER", null, true, 1));
        _columnsUser.put("age", new e_2.a_2(0, "age", "INTEGER", null, true, 1));
        _columnsUser.put("userType", new e_2.a_2(0, "userType", "INTEGER", null, true, 1));
        _columnsUser.put("level", new e_2.a_2(0, "level", "INTEGER", null, true, 1));
        _columnsUser.put("country", new e_2.a_2(0, "country", "TEXT", null, false, 1));
        _columnsUser.put("avatarThumbUrl", new e_2.a_2(0, "avatarThumbUrl", "TEXT", null, false, 1));
        _columnsUser.put("isFriend", new e_2.a_2(0, "isFriend", "INTEGER", null, true, 1));
        _columnsUser.put("about", new e_2.a_2(0, "about", "TEXT", null, false, 1));
        _columnsUser.put("birthday", new e_2.a_2(0, "birthday", "TEXT", null, false, 1));
        _columnsUser.put("favors", new e_2.a_2(0, "favors", "TEXT", null, false, 1));
        _columnsUser.put("unitPrice", new e_2.a_2(0, "unitPrice", "INTEGER", null, true, 1));
        _columnsUser.put("avatarMiddleThumbUrl", new e_2.a_2(0, "avatarMiddleThumbUrl", "TEXT", null, false, 1));
        _columnsUser.put("language", new e_2.a_2(0, "language", "TEXT", null, false, 1));
        _columnsUser.put("vipExpiryTime", new e_2.a_2(0, "vipExpiryTime", "TEXT", null, false, 1));
        _columnsUser.put("email", new e_2.a_2(0, "email", "TEXT", null, false, 1));
        _columnsUser.put("isAnswer", new e_2.a_2(0, "isAnswer", "INTEGER", null, true, 1));
        _columnsUser.put("isRecharge", new e_2.a_2(0, "isRecharge", "INTEGER", null, true, 1));
        _columnsUser.put("isVip", new e_2.a_2(0, "isVip", "INTEGER", null, true, 1));
        _columnsUser.put("grade", new e_2.a_2(0, "grade", "INTEGER", null, true, 1));
        _columnsUser.put("isShowReviewSupplementTips", new e_2.a_2(0, "isShowReviewSupplementTips", "INTEGER", null, true, 1));
        _columnsUser.put("availableCoins", new e_2.a_2(0, "availableCoins", "INTEGER", null, true, 1));
        _columnsUser.put("auditStatus", new e_2.a_2(0, "auditStatus", "INTEGER", null, true, 1));
        _columnsUser.put("followNum", new e_2.a_2(0, "followNum", "INTEGER", null, true, 1));
        _columnsUser.put("praiseNum", new e_2.a_2(0, "praiseNum", "INTEGER", null, true, 1));
        _columnsUser.put("ext", new e_2.a_2(0, "ext", "TEXT", null, false, 1));
        _columnsUser.put("vipLevel", new e_2.a_2(0, "vipLevel", "INTEGER", null, true, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet<e_2.d_2> _indicesUser = new HashSet<e_2.d_2>(1);
        _indicesUser.add(new e_2.d_2("index_user_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final e_2 _infoUser = new e_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // The table is read back from the open database and compared as a whole, including its
        // indices.
        final e_2 _existingUser = e_2.a(_db, "user");
        // Tables are checked in the order user, calls, anchor_ext. The first mismatch returns
        // false with the expected and found layouts, and later tables are not checked.
        if (! _infoUser.equals(_existingUser)) {
          return new i0_2.b_2(false, "user(com.miritix.biz.room.bean.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, e_2.a_2> _columnsCalls = new HashMap<String, e_2.a_2>(8);
        // The id column is the AUTOINCREMENT key, so it is the only column in calls marked 1 as
        // primary key.
        _columnsCalls.put("id", new e_2.a_2(1, "id", "INTEGER", null, true, 1));
        _columnsCalls.put("userId", new e_2.a_2(0, "userId", "TEXT", null, false, 1));
        _columnsCalls.put("userName", new e_2.a_2(0, "userName", "TEXT", null, false, 1));
        _columnsCalls.put("gender", new e_2.a_2(0, "gender", "INTEGER", null, true, 1));
        _columnsCalls.put("callType", new e_2.a_2(0, "callType", "TEXT", null, false, 1));
        _columnsCalls.put("callDuration", new e_2.a_2(0, "callDuration", "INTEGER", null, true, 1));
        _columnsCalls.put("callTime", new e_2.a_2(0, "callTime", "INTEGER", null, true, 1));
        _columnsCalls.put("isMatch", new e_2.a_2(0, "isMatch", "INTEGER", null, true, 1));
        final HashSet _foreignKeysCalls = new HashSet(0);
        final HashSet<e_2.d_2> _indicesCalls = new HashSet<e_2.d_2>(1);
        _indicesCalls.add(new e_2.d_2("index_calls_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final e_2 _infoCalls = new e_2("calls", _columnsCalls, _foreignKeysCalls, _indicesCalls);
        final e_2 _existingCalls = e_2.a(_db, "calls");
        if (! _infoCalls.equals(_existingCalls)) {
          return new i0_2.b_2(false, "calls(com.miritix.biz.room.bean.CallLogEntity).\n"
                  + " Expected:\n" + _infoCalls + "\n"
                  + " Found:\n" + _existingCalls);
        }
        final HashMap<String, e_2.a_2> _columnsAnchorExt = new HashMap<String, e_2.a_2>(2);
        _columnsAnchorExt.put("userId", new e_2.a_2(1, "userId", "TEXT", null, true, 1));
        _columnsAnchorExt.put("value", new e_2.a_2(0, "value", "TEXT", null, false, 1));
        final HashSet _foreignKeysAnchorExt = new HashSet(0);
        final HashSet<e_2.d_2> _indicesAnchorExt = new HashSet<e_2.d_2>(1);
        _indicesAnchorExt.add(new e_2.d_2("index_anchor_ext_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final e_2 _infoAnchorExt = new e_2("anchor_ext", _columnsAnchorExt, _foreignKeysAnchorExt, _indicesAnchorExt);
        final e_2 _existingAnchorExt = e_2.a(_db, "anchor_ext");
        if (! _infoAnchorExt.equals(_existingAnchorExt)) {
          return new i0_2.b_2(false, "anchor_ext(com.miritix.biz.room.bean.AnchorExtEntity).\n"
                  + " Expected:\n" + _infoAnchorExt + "\n"
                  + " Found:\n" + _existingAnchorExt);
        }
        // This is reached only when all three tables match.
        return new i0_2.b_2(true, null);
      }
    }, "ea6713e080febd3e3816796d85f4e18f", "5b71302aab87233fe8e78647f07c23ad");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final f1.c_2 _helper = new g1.b_2(_context, _name, _openHelper, false);
    return _helper;
  }

  @Override
  public final s_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables. There are no shadow tables or views, so both maps
    // stay empty.
    return new s_2(this, _shadowTablesMap, _viewTables, "user","calls","anchor_ext");
  }

  @Override
  public final void clearAllTables() {
    // This must not run on the main thread.
    super.assertNotMainThread();
    final b_2 _db = super.getOpenHelper().getWritableDatabase();
    // All three deletes share one transaction. The finally block always ends it, even if a delete
    // throws.
    try {
      super.beginTransaction();
      _db.r("DELETE FROM `user`");
      _db.r("DELETE FROM `calls`");
      _db.r("DELETE FROM `anchor_ext`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.E0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when Y0() returns false.
      if (!_db.Y0()) {
        _db.r("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every DAO maps to an empty list, so no type converters are required.
    _typeConvertersMap.put(CallDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AnchorExtDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends d1.a_2>> getRequiredAutoMigrationSpecs() {
    // This set is always empty, because no auto-migration specs are declared.
    final HashSet<Class<? extends d1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends d1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<d1.b_2> getAutoMigrations(
      @NonNull Map<Class<? extends d1.a_2>, d1.a_2> autoMigrationSpecs) {
    // This list is always empty, so the argument map is never read.
    List<d1.b_2> _autoMigrations = Arrays.asList(new d1.b_2[0]);
    return _autoMigrations;
  }

  @Override
  public final UserDao getAnchorExtDao() {
    // This is double-checked creation. The unlocked read skips the lock once the instance exists,
    // and the check inside the lock ensures only one UserDaoImpl is ever built per database.
    if (anchorExtDao != null) {
      return anchorExtDao;
    } else {
      synchronized(this) {
        if(anchorExtDao == null) {
          anchorExtDao = new UserDaoImpl(this);
        }
        return anchorExtDao;
      }
    }
  }

  @Override
  public final CallDao getUserDao() {
    // This has the same double-checked pattern. The instance returned is a CallDaoImpl stored in
    // the userDao field.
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

  @Override
  public final AnchorExtDao getCallDao() {
    // This has the same double-checked pattern. The instance returned is an AnchorExtDaoImpl
    // stored in the callDao field.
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
