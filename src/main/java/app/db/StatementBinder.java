/*
 * Forwards bind calls to an SQLiteProgram, which is either a compiled statement or a query that a
 * cursor factory is about to run, and close releases that program. Indices are 1-based, as
 * SQLiteProgram expects.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import app.db.api.ResultSource;

public class StatementBinder implements ResultSource {
    public final SQLiteProgram program;

    public StatementBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    /**
     * This method takes the double before the index and swaps them into SQLiteProgram's
     * index-then-value order.
     */
    @Override
    public final void bindDouble(double value, int i) {
        program.bindDouble(i, value);
    }

    @Override
    public final void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public final void close() {
        program.close();
    }

    @Override
    public final void bindString(int index, String value) {
        program.bindString(index, value);
    }
}
