/*
 * Base for one schema step: the database is fixed at construction, and execute runs apply against
 * it.
 */
package app.db.migration2;

import org.greenrobot.greendao.database.Database;

public abstract class Migration {

    final Database db;

    public Migration(Database db) {
        this.db = db;
    }

    public void execute() {
        apply(db);
    }

    protected abstract void apply(Database db);
}
