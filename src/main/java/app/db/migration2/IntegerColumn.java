/*
 * Adds an INTEGER column whose default is the given int written in decimal.
 */
package app.db.migration2;

import org.greenrobot.greendao.database.Database;

public class IntegerColumn extends ColumnMigration {

    public IntegerColumn(Database db, String table, String columnName, int defaultValue) {
        super(db, table, columnName, "INTEGER", String.valueOf(defaultValue));
    }
}
