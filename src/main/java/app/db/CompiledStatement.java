/*
 * Wraps a compiled SQLiteStatement as a SupportStatement: binding is inherited from
 * StatementBinder over the same statement, and inserts and updates or deletes run on it directly.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import app.db.api.SupportStatement;

public final class CompiledStatement extends StatementBinder implements SupportStatement {
    public final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public final int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
