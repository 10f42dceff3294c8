/*
 * Contract for upgrading a database between two schema versions.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public interface Migration {
    void upgrade(Database db, int fromVersion, int toVersion);

}
