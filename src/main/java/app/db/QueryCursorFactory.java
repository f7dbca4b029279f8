/*
 * A cursor factory that binds a SupportSqliteQuery's arguments into the SQLiteQuery the framework
 * compiled, then builds a plain SQLiteCursor over it, once for each cursor the database creates.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.db.api.SupportSqliteQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSqliteQuery supportQuery;

    public QueryCursorFactory(SupportSqliteQuery query) {
        supportQuery = query;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver cursorDriver, String editTable, SQLiteQuery query) {
        // SqliteDb passes an empty argument array, so the query's values reach SQLite only through
        // this bind.
        supportQuery.bindTo(new StatementBinder(query));
        return new SQLiteCursor(cursorDriver, editTable, query);
    }
}
