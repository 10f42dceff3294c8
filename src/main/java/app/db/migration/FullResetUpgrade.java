/*
 * Upgrades by discarding all data: drops and recreates the DaoMaster tables, then adds the
 * MAIL_BODY_FTS full-text table; the version numbers are only logged.
 */
package app.db.migration;

import com.bravolio.mail.dto.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class FullResetUpgrade implements Migration {
    @Override
    public void upgrade(Database db, int fromVersion, int toVersion) {
        timber.log.Timber.v("upgrading from version "+fromVersion + " to version "+toVersion);
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS MAIL_BODY_FTS USING fts4(body);");
    }
}
