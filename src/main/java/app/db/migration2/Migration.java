package app.db.migration2;

import f.b.a.h.b_2;

/**
 * Base for one schema step; execute runs apply against the db given at construction.
 */
public abstract class Migration {

    final b_2 db;

    public Migration(b_2 db) {
        this.db = db;
    }

    public void execute() {
        apply(db);
    }

    protected abstract void apply(b_2 db);
}
