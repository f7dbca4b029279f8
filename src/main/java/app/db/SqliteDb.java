/*
 * Adapts an Android SQLiteDatabase to the DataSource interface. Most methods forward straight to
 * the wrapped database. The query methods pass the SQL text with an empty argument array and let a
 * cursor factory bind the query's own arguments when the cursor is built. queryStatement uses
 * StatementCursorFactory, and queryWithSignal uses QueryCursorFactory and also passes a
 * CancellationSignal. Transactions follow the database's own rules: begin, mark successful, then
 * end.
 */
package app.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.util.Pair;

import app.db.api.DataSource;
import app.db.api.SupportQuery;
import app.db.api.SupportSqliteQuery;
import app.db.api.SupportStatement;

import java.io.IOException;
import java.util.List;

public final class SqliteDb implements DataSource {
    /**
     * A shared zero-length array, so the framework binds nothing itself and the factory does all
     * the binding.
     */
    public static final String[] EMPTY_ARGS = new String[0];
    public final SQLiteDatabase database;

    @Override
    public final Cursor query(String sql) {
        // Plain SQL takes the same factory path, wrapped in a SupportQuery with null as its second
        // argument.
        return queryStatement(new SupportQuery(sql, null));
    }

    public SqliteDb(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public final void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    @Override
    public final void endTransaction() {
        database.endTransaction();
    }

    @Override
    public final Cursor queryWithSignal(SupportSqliteQuery support_query, CancellationSignal signal) {
        SQLiteDatabase db = database;
        String sql = support_query.getSql();

        String[] args = EMPTY_ARGS;
        QueryCursorFactory queryCursorFactory = new QueryCursorFactory(support_query);
        // A null editTable leaves the cursor without an edit table, and the signal can cancel the
        // query while it runs.
        return db.rawQueryWithFactory(queryCursorFactory, sql, args, null, signal);
    }

    @Override
    public final boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public final boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    @Override
    public final void close() throws IOException {
        database.close();
    }

    @Override
    public final Cursor queryStatement(SupportSqliteQuery support_query) {
        SQLiteDatabase db = database;
        StatementCursorFactory statementCursorFactory = new StatementCursorFactory(support_query);
        String sql = support_query.getSql();

        String[] args = EMPTY_ARGS;
        // There is no CancellationSignal here, so this query cannot be cancelled from outside.
        return db.rawQueryWithFactory(statementCursorFactory, sql, args, null);
    }

    @Override
    public final String getPath() {
        return database.getPath();
    }

    @Override
    public final boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public final void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public final List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public final SupportStatement compileStatement(String str) {
        // Each call compiles a new statement, and closing the returned wrapper closes it through
        // StatementBinder.close.
        return new CompiledStatement(database.compileStatement(str));
    }

    @Override
    public final void execSQL(String str) throws SQLException {
        database.execSQL(str);
    }
}
