package app.db.migration2;

import f.b.a.h.b_2;

public class IntegerColumn extends ColumnMigration {

    /**
     * The int default is written as its decimal text, e.g. -5 becomes "-5".
     */
    public IntegerColumn(b_2 db, String table, String columnName, int defaultValue) {
        super(db, table, columnName, "INTEGER", String.valueOf(defaultValue));
    }
}
