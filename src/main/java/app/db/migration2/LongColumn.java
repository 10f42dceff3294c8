/*
 * Adds a column with declared type Long and the given long, written in decimal, as its default.
 */
package app.db.migration2;

import org.greenrobot.greendao.database.Database;

public class LongColumn extends ColumnMigration {

    public LongColumn(Database db, String table, String columnName, long defaultValue) {
        super(db, table, columnName, "Long", String.valueOf(defaultValue));
    }
}
