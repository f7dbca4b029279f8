/*
 * Describes one database schema step from startVersion to endVersion; subclasses make the change
 * on the database passed to migrate.
 */
package app.migration;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DbMigration 
{
    public final int startVersion;
    public final int endVersion;
    public abstract void migrate(@NonNull SupportSQLiteDatabase database);

    public DbMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
