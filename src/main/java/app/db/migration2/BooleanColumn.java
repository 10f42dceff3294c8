/*
 * Adds an INTEGER column whose default is 1 for true and 0 for false, the usual SQLite way of
 * storing booleans.
 */
package app.db.migration2;

import org.greenrobot.greendao.database.Database;

public class BooleanColumn extends ColumnMigration {

    public BooleanColumn(Database db, String table, String columnName, boolean defaultValue) {
        super(db, table, columnName, "INTEGER", toFlag(defaultValue));
    }

    private static String toFlag(boolean val) {
        return val ? "1" : "0";
    }
}
