package app.migration;

import androidx.annotation.NonNull;

import app.database.DataSource;

/**
 * One schema step from startVersion to endVersion; migrate applies it to the given database.
 */
public abstract class DbMigration 
{
    public final int startVersion;
    public final int endVersion;
    public abstract void migrate(@NonNull DataSource database);

    public DbMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
