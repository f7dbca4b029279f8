/*
 * Declares a Room database with three abstract DAO accessors; each one's return type, not its
 * name, says which DAO it gives.
 */
package com.miritix.biz.room;

import androidx.room.RoomDatabase;

import app.storage.dao.AnchorExtDao;
import app.storage.dao.CallDao;
import app.storage.dao.UserDao;

/**
 * 基础数据库
 */
public abstract class BizDatabase extends RoomDatabase {
    public abstract UserDao getAnchorExtDao();

    public abstract CallDao getUserDao();

    public abstract AnchorExtDao getCallDao();
}
