/*
 * Adds a TEXT column; a null default leaves the DEFAULT clause out entirely.
 */
package app.db.migration2;

import org.greenrobot.greendao.database.Database;

public class TextColumn extends ColumnMigration {
    public TextColumn(Database db, String table, String columnName, String defaultValue) {
        super(db, table, columnName, "TEXT", defaultValue);
    }

    @Override
    protected String withDefault(String migrationString, String defaultValue) {
        // A non-null default is inserted as given, so quoting a string literal is up to the
        // caller.
        return defaultValue != null ? super.withDefault(migrationString, defaultValue) : migrationString;
    }
}
