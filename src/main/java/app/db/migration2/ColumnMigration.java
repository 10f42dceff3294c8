/*
 * Builds and runs one ALTER TABLE ADD COLUMN statement for a given table, column name, type and
 * default value.
 */
package app.db.migration2;

import org.greenrobot.greendao.database.Database;

public class ColumnMigration extends Migration {

    final String tableName;
    final String columnName;
    final String columnType;
    final String defaultValue;

    public ColumnMigration(Database db, String table, String columnName, String type, String defaultValue) {
        super(db);

        this.tableName = table;
        this.columnName = columnName;
        this.columnType = type;
        this.defaultValue = defaultValue;
    }

    @Override
    protected void apply(Database db) {
        // Example: table T, column c, type INTEGER, default 0 gives ALTER TABLE T ADD COLUMN c
        // INTEGER DEFAULT 0; names and default are inserted as given, without quoting.
        StringBuilder migrationString = new StringBuilder("ALTER TABLE ")
                .append(tableName).append(" ADD COLUMN ")
                .append(columnName).append(" ").append(columnType);
        migrationString = new StringBuilder(withDefault(migrationString.toString(), defaultValue));
        migrationString.append(";");

        db.execSQL(migrationString.toString());
    }

    /**
     * Subclasses override this to change how the default clause is written.
     */
    protected String withDefault(String migrationString, String defaultValue) {
        StringBuilder builder = new StringBuilder(migrationString);
        builder.append(" DEFAULT ").append(defaultValue);
        return builder.toString();
    }
}
