package app.db.migration2;

import f.b.a.h.b_2;

public class LongColumn extends ColumnMigration {

    /**
     * Declares the column type as "Long"; the default is written as decimal text.
     */
    public LongColumn(b_2 db, String table, String columnName, long defaultValue) {
        super(db, table, columnName, "Long", String.valueOf(defaultValue));
    }
}
