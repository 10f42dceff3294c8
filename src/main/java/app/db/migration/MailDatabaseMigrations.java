/*
 * Defines the mail database's schema steps 18 through 38 and hands them to IncrementalMigrator,
 * which applies the ones between the stored and the current version. Most steps add columns
 * through the column helpers or raw ALTER statements and then fill in existing rows. Some steps
 * only move data, add indexes, or fill the full-text table. Steps 18 and 25 are resets, so
 * upgrading across either of them recreates all tables instead of running the steps in that range.
 */
package app.db.migration;

import android.database.Cursor;
import android.text.TextUtils;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.dto.AccountDtoDao;
import com.bravolio.mail.dto.AliasDtoDao;
import com.bravolio.mail.dto.ConversationDtoDao;
import com.bravolio.mail.dto.MailAttachmentDtoDao;
import com.bravolio.mail.dto.MailBodyDtoDao;
import com.bravolio.mail.dto.MailBodyFtsDao;
import com.bravolio.mail.dto.MailContactDtoDao;
import com.bravolio.mail.dto.MailDescriptorDtoDao;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.settings.SettingsPreferences;

import app.db.migration2.BooleanColumn;
import app.db.migration2.IntegerColumn;
import app.db.migration2.LongColumn;
import app.db.migration2.TextColumn;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

public class MailDatabaseMigrations extends IncrementalMigrator {


    /**
     * The array is static, so both ResetIncrements are built when the class first loads, and
     * ServiceLocator must be ready by then. Versions must be contiguous, and when SCHEMA_VERSION
     * is raised, a step with that number must be added, or the constructor throws.
     */
    static Increment[] migrations = {
           new ResetIncrement(18),
            new Increment(19) {
                @Override
                void apply(Database db) {
                    // The default fills existing rows with 0 rather than NULL.
                    db.execSQL("ALTER TABLE MAIL_DESCRIPTOR_DTO" +
                            " ADD COLUMN " + MailDescriptorDtoDao.Properties.Received.columnName +
                            " INTEGER DEFAULT 0;");
                }
            },

                new Increment(20) {
                    @Override
                    void apply(Database db) {
                        // Starts with only an id and an address; step 27 adds the account id
                        // column.
                        db.execSQL("CREATE TABLE ALIAS_DTO (" +
                                AliasDtoDao.Properties.Id.columnName + " INTEGER PRIMARY KEY, " +
                                AliasDtoDao.Properties.Address.columnName + " TEXT);");
                    }
                },

            new Increment(21) {
                @Override
                void apply(Database db) {
                    // Turns a stored priority of 0 into NULL in both conversations and mails.
                    db.execSQL("UPDATE " + "CONVERSATION_DTO" +
                            " SET " + ConversationDtoDao.Properties.Priority.columnName + " = NULL" +
                            " WHERE " + ConversationDtoDao.Properties.Priority.columnName + " = 0");
                    db.execSQL("UPDATE " + "MAIL_DTO" +
                            " SET " + MailDtoDao.Properties.Priority.columnName + " = NULL" +
                            " WHERE " + MailDtoDao.Properties.Priority.columnName + " = 0");
                }
            },

            new Increment(22) {
                @Override
                void apply(Database db) {
                    // Finds bodies whose text priority is "low" or "veryLow" and uses their ids as
                    // mail ids. Those mails, and then their conversations, get priority 0. For
                    // example, bodies 5 and 9 give the list "5,9" and the clause IN (5,9). The ids
                    // are longs read from the database and are joined straight into the SQL.
                    List<Long> mailIds = new ArrayList<>();
                    List<Long> convIds = new ArrayList<>();

                    String[] params = new String[] { "low", "veryLow" };
                    Cursor c = db.rawQuery("SELECT " + MailBodyDtoDao.Properties.Id.columnName +
                            " FROM " + "MAIL_BODY_DTO" +
                            " WHERE " + MailBodyDtoDao.Properties.Priority.columnName + " = ?" +
                            " OR " + MailBodyDtoDao.Properties.Priority.columnName + " = ?", params);
                    int i = c.getColumnIndexOrThrow(MailBodyDtoDao.Properties.Id.columnName);
                    while (c.moveToNext()) {
                        mailIds.add(c.getLong(i));
                    }
                    // Closed before c is reused for the second query.
                    c.close();

                    String joinedMailIds = TextUtils.join(",", mailIds);
                    db.execSQL("UPDATE " + "MAIL_DTO" +
                            " SET " + MailDtoDao.Properties.Priority.columnName + " = 0" +
                            " WHERE " + MailDtoDao.Properties.Id.columnName + " IN (" + joinedMailIds + ")");

                    // Reads the conversation ids of the mails just updated. Several mails in one
                    // conversation repeat an id, which the IN list tolerates.
                    c = db.rawQuery("SELECT " + MailDtoDao.Properties.ConversationId.columnName +
                            " FROM " + "MAIL_DTO" +
                            " WHERE " + MailDtoDao.Properties.Id.columnName + " IN (" + joinedMailIds + ")", null);
                    i = c.getColumnIndexOrThrow(MailDtoDao.Properties.ConversationId.columnName);
                    while (c.moveToNext()) {
                        convIds.add(c.getLong(i));
                    }
                    c.close();

                    String joinedConvIds = TextUtils.join(",", convIds);
                        db.execSQL("UPDATE " + "CONVERSATION_DTO" +
                                " SET " + ConversationDtoDao.Properties.Priority.columnName + " = 0" +
                                " WHERE " + ConversationDtoDao.Properties.Id.columnName + " IN (" + joinedConvIds + ")");
                }
            },

            new Increment(23) {
                @Override
                void apply(Database db) {
                    new app.db.migration2.IntegerColumn(db, "MAIL_DESCRIPTOR_DTO", MailDescriptorDtoDao.Properties.Folder.columnName, 0);
                }
            },

            new Increment(24) {
                @Override
                void apply(Database db) {
                    // Each column helper takes the database, table, column name and default value,
                    // and execute() applies the change.
                    new app.db.migration2.TextColumn(db, "MAIL_ATTACHMENT_DTO", MailAttachmentDtoDao.Properties.DownloadUrl.columnName, "").execute();
                }
            },

            new ResetIncrement(25),

            new Increment(26) {
                @Override
                void apply(Database db) {
                    // The new columns must exist before the two updates below fill them. Each
                    // update matches the stored participant text against a contact's name or
                    // address with LIKE, which is case-insensitive for ASCII in SQLite and treats
                    // % and _ as wildcards. When no contact matches, the scalar subquery gives
                    // NULL. When several match, SQLite takes the first row. Those updates use
                    // literal column names, so renaming a property does not change them.
                    new LongColumn(db, "CONVERSATION_DTO", ConversationDtoDao.Properties.ParticipantId.columnName, 0L).execute();
                    new LongColumn(db, "MAIL_DTO", MailDtoDao.Properties.ParticipantId.columnName, 0L).execute();
                    new TextColumn(db, "MAIL_CONTACT_DTO", MailContactDtoDao.Properties.Uri.columnName, null).execute();
                    db.execSQL("update MAIL_DTO SET participant_id = (select MAIL_CONTACT_DTO._id from MAIL_CONTACT_DTO where MAIL_DTO.participant like MAIL_CONTACT_DTO.name or MAIL_DTO.participant like MAIL_CONTACT_DTO.address)");
                    db.execSQL("update CONVERSATION_DTO SET participant_id = (select MAIL_CONTACT_DTO._id from MAIL_CONTACT_DTO where CONVERSATION_DTO.participant like MAIL_CONTACT_DTO.name or CONVERSATION_DTO.participant like MAIL_CONTACT_DTO.address)");

                }
            },

            new Increment(27) {

                @Override
                void apply(Database db) {
                    // Existing accounts get CanSend true, and existing aliases get account id 0.
                    new BooleanColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.CanSend.columnName,true).execute();
                    new IntegerColumn(db, "ALIAS_DTO", AliasDtoDao.Properties.AccountId.columnName,0).execute();
                }
            },

            new Increment(28) {
                @Override
                void apply(Database db) {
                    // Existing accounts are marked qualified, and their etag starts at "0".
                    new BooleanColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.Qualified.columnName,true).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.Etag.columnName,"0").execute();
                }
            },

            new Increment(29) {

                @Override
                void apply(Database db) {
                    new LongColumn(db, "MAIL_DESCRIPTOR_DTO", MailAttachmentDtoDao.Properties.MailId.columnName,-1L).execute();
                }
            },

            new Increment(30) {

                @Override
                void apply(Database db) {
                    // Clears the stored etag in the app settings. This is a change outside the
                    // database, made before the account columns are added.
                    new SettingsPreferences(OxMail.getInstance()).setEtag(null);
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.Login.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.PersonalName.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.Password.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.MailConnectionSecurity.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.MailServer.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.MailProtocol.columnName, null).execute();
                    // Adds the incoming mail server's connection fields, all NULL except the port,
                    // which defaults to 0.
                    new IntegerColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.MailPort.columnName, 0).execute();

                    // Adds the same set for the outgoing server.
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.TransportConnectionSecurity.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.TransportAuthorization.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.TransportServer.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.TransportLogin.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.TransportPassword.columnName, null).execute();
                    new IntegerColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.TransportPort.columnName, 0).execute();
                }
            },

            new Increment(31) {
                @Override
                void apply(Database db) {
                    // Existing mails default to not requesting a receipt.
                    new BooleanColumn(db, "MAIL_DTO", MailDtoDao.Properties.RequestReceipt.columnName, false).execute();
                }
            },

            new Increment(32) {
                @Override
                void apply(Database db) {
                    // Adds separate OAuth values for the mail and transport connections, both
                    // empty by default.
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.MailOAuth.columnName, null).execute();
                    new TextColumn(db, "ACCOUNT_DTO", AccountDtoDao.Properties.TransportOAuth.columnName, null).execute();
                }
            },

            new Increment(33) {

                @Override
                void apply(Database db) {
                    // Adds the remote mail id column to descriptors, NULL for existing rows.
                    new TextColumn(db, "MAIL_DESCRIPTOR_DTO", MailDescriptorDtoDao.Properties.RemoteMailId.columnName, null).execute();
                }
            },

            new Increment(34) {

                @Override
                void apply(Database db) {
                    // The Completed columns must be added before the updates below set them. Any
                    // row that already has a teaser is marked completed (1), and the rest stay at
                    // the default false.
                    new BooleanColumn(db, "CONVERSATION_DTO", ConversationDtoDao.Properties.Completed.columnName, false).execute();
                    new BooleanColumn(db, "MAIL_DTO", MailDtoDao.Properties.Completed.columnName, false).execute();

                    db.execSQL("update " + "CONVERSATION_DTO" +
                            " SET " + ConversationDtoDao.Properties.Completed.columnName + " = 1 where " +
                            ConversationDtoDao.Properties.Teaser.columnName + " IS NOT NULL");
                    db.execSQL("update " + "MAIL_DTO" +
                            " SET " + MailDtoDao.Properties.Completed.columnName + " = 1 where " +
                            MailDtoDao.Properties.Teaser.columnName + " IS NOT NULL");
                }
            },

            new Increment(35) {

                @Override
                void apply(Database db) {
                    // IF NOT EXISTS turns each statement into a no-op where an index of that name
                    // already exists, so this step does not fail on those databases.
                    db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MAIL_ATTACHMENT_DTO_MAIL_ID ON MAIL_ATTACHMENT_DTO (\"MAIL_ID\");");
                    db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MAIL_MAIL_CONTACT_DTO_MAIL_ID ON MAIL_MAIL_CONTACT_DTO (\"MAIL_ID\");");
                    db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MAIL_MAIL_CONTACT_DTO_MAIL_CONTACT_ID ON MAIL_MAIL_CONTACT_DTO (\"MAIL_CONTACT_ID\");");

                    db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MAIL_DTO_CONVERSATION_ID ON MAIL_DTO (\"CONVERSATION_ID\");");
                    db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MAIL_DTO_FOLDER_ID ON MAIL_DTO (\"FOLDER_ID\");");
                    db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MAIL_DTO_RECEIVED ON MAIL_DTO (\"RECEIVED\");");

                    db.execSQL("CREATE INDEX IF NOT EXISTS IDX_CONVERSATION_DTO_FOLDER_ID ON CONVERSATION_DTO (\"FOLDER_ID\");");
                    db.execSQL("CREATE INDEX  IF NOT EXISTS IDX_CONVERSATION_DTO_RECEIVED ON CONVERSATION_DTO (\"RECEIVED\");");
                    db.execSQL("CREATE INDEX  IF NOT EXISTS IDX_CONVERSATION_DTO_QUALIFIED ON CONVERSATION_DTO (\"QUALIFIED\");");
                    db.execSQL("CREATE INDEX  IF NOT EXISTS IDX_CONVERSATION_DTO_CONSISTENT ON CONVERSATION_DTO (\"CONSISTENT\");");
                }
            },

            new Increment(36) {

                @Override
                void apply(Database db) {
                    // Existing conversations get LatestId -1.
                    new LongColumn(db, "CONVERSATION_DTO", ConversationDtoDao.Properties.LatestId.columnName, -1L).execute();
                }
            },

            new Increment(37) {

                @Override
                void apply(Database db) {
                    // Moves mails whose folder id is the smallest long value into the outbox. The
                    // outbox id comes from FolderMapper at upgrade time and is concatenated into
                    // the SQL.
                    long outbox = FolderMapper.getOutboxId();
                    db.execSQL("update " + "MAIL_DTO" +
                            " SET " + MailDtoDao.Properties.FolderId.columnName + " = " + outbox + " where " +
                            MailDtoDao.Properties.FolderId.columnName + " == -9223372036854775808");
                }
            },

            new Increment(38) {

                @Override
                void apply(Database db) {
                    // Creates the FTS4 table with the same statement FullResetUpgrade runs. It
                    // then collects every body id and passes them all to migrateBodies in one
                    // call.
                    MailBodyFtsDao dao = new MailBodyFtsDao();
                    db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS MAIL_BODY_FTS USING fts4(body);");
                    final String TABLE_NAME = "MAIL_BODY_DTO";
                    final String ID_COLUMN = "_id";

                    // Try-with-resources closes the cursor. Any exception from reading or
                    // migrating is caught and printed, so the upgrade still finishes.
                    try (Cursor c = db.rawQuery("SELECT " + ID_COLUMN + " FROM " + TABLE_NAME, null)) {
                        int id_column = c.getColumnIndex(ID_COLUMN);
                        List<Long> ids = new ArrayList<>();
                        while (c.moveToNext()) {
                            ids.add(c.getLong(id_column));
                        }
                        dao.migrateBodies(db, ids);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

    };


    /**
     * Passes the shared static array. The chain checks run again each time an instance is
     * constructed.
     */
    public MailDatabaseMigrations() {
        super(migrations);
    }

}
