package app.drawable;

import androidx.room.Room;

import com.miritix.base.App;
import com.miritix.biz.room.BizDatabase;

import app.migration.DbMigration;

/**
 * Holds the app's Room database (BizDatabase: the user, calls and anchor_ext tables), opened on
 * first use.
 */
public final class AppDatabase {
    private static final String NAME = "biz_database";

    public static final class Holder {
        public static final AppDatabase INSTANCE = new AppDatabase();
    }

    /** The schema step to the current version; there is none, the schema starts at this version. */
    public static DbMigration migration;

    private volatile BizDatabase database;

    /** The open database, or null before open(). */
    public BizDatabase getDatabase() {
        return database;
    }

    public synchronized void open() {
        if (database == null) {
            database = Room.databaseBuilder(App.instance, BizDatabase.class, NAME).build();
        }
    }

    /** Closes the database and opens it again. */
    public synchronized void update() {
        if (database != null) {
            database.close();
            database = null;
        }
        open();
    }
}
