/*
 * Exercises the greenDAO mail database in four steps. It stores a mail with its conversation,
 * body, contacts and attachment, then reads them back through a second session. It maps a body
 * parsed from JSON. It upgrades old schemas, once by full reset and twice through the incremental
 * MailDatabaseMigrations. For the incremental cases the test builds an old database file by hand,
 * stamps its version, and opens it through a DevOpenHelper whose onUpgrade is routed to the app's
 * migration. A mock AppComponent is installed in ServiceLocator so that each MailBodyFtsDao gets a
 * mocked body cache. Every test that installs it clears it again in finally.
 */
package com.bravolio.mail.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.cache.LongKeyCache;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.model.mapper.MailBodyMapper;
import com.bravolio.mail.rto.MailBodyRto;

import app.db.migration.FullResetUpgrade;
import app.db.migration.MailDatabaseMigrations;
import app.db.migration.Migration;
import app.di.AppComponent;
import app.di.ServiceLocator;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MailDatabaseTest {

    /**
     * Each call opens a new helper on the same file "db", so a second session reads what the first
     * one wrote.
     */
    private MailDaoSession openSession() {
        // the app's file name and helper (AppModule.createPlainDatabaseHelper)
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "db").getWritableDb();
        // With IdentityScopeType.None greenDAO keeps no entity cache, so each load builds fresh
        // objects from the rows.
        return new DaoMaster(db).newSession(IdentityScopeType.None);
    }

    @Test
    public void storesAMailWithItsConversationBodyContactsAndAttachment() {
        MailDaoSession session = openSession();
        session.getConversationDtoDao().insert(ConversationDto.builder().id(7L).remoteId("root").folderId(3L)
                .subject("Hello").count(1).countUnread(1).countFlagged(0).hash(42).build());
        session.getMailDtoDao().insert(MailDto.builder().id(11L).remoteId("m1").remoteFolderId("INBOX")
                .conversationId(7L).folderId(3L).received(1000L).unread(true).subject("Hello").teaser("Hi there")
                .attachments(true).hash(5).build());
        session.getMailBodyDtoDao().insert(MailBodyDto.builder().id(11L).teaser("Hi there").bodyType("html")
                .priority("low").realAttachment(true).build());
        session.getMailContactDtoDao().insertInTx(
                MailContactDto.builder().id(100L).name("Ann").address("ann@example.org").build(),
                MailContactDto.builder().id(101L).name("Bob").address("bob@example.org").build());
        session.getMailMailContactDtoDao().insertInTx(
                MailMailContactDto.builder().mailId(11L).mailContactId(100L).type(1).build(),
                MailMailContactDto.builder().mailId(11L).mailContactId(101L).type(2).build());
        session.getMailAttachmentDtoDao().insert(MailAttachmentDto.newBuilder().mailId(11L).remoteId("2")
                .filename("a.pdf").contentType("application/pdf").size(12L).downloadUrl("/att/2").build());

        MailDaoSession reopened = openSession();
        // unique() expects at most one result; only mail 11 belongs to conversation 7 here.
        MailDto mail = reopened.getMailDtoDao().queryBuilder()
                .where(MailDtoDao.Properties.ConversationId.eq(7L))
                .orderDesc(MailDtoDao.Properties.Received).unique();
        // The accessors return the stored builder values as follows: the id through getRevision,
        // the remote id through getSubject, the subject through getTitle, the teaser through
        // getSender, the unread flag through getMuted and the folder id through getDate.
        assertEquals(Long.valueOf(11L), mail.getRevision());
        assertEquals("m1", mail.getSubject());
        assertEquals("Hello", mail.getTitle());
        assertEquals("Hi there", mail.getSender());
        assertTrue(mail.getMuted());
        assertEquals(Long.valueOf(3L), mail.getDate());

        ConversationDto conversation = reopened.getConversationDtoDao().load(mail.getConversationId());
        // In the same way, the conversation's remote id "root" comes back through getSubject, and
        // its count of 1 through getLimit.
        assertEquals("root", conversation.getSubject());
        assertEquals(Integer.valueOf(1), conversation.getLimit());

        // The body row shares id 11 with its mail, so it is loaded by the mail id.
        assertEquals("low", reopened.getMailBodyDtoDao().load(11L).getPriority());

        // MailDataStore.getContacts: links of the mail by contact id, then the contacts by id
        List<MailMailContactDto> links = reopened.getMailMailContactDtoDao().queryBuilder()
                .where(MailMailContactDtoDao.Properties.MailId.eq(11L))
                .orderAsc(MailMailContactDtoDao.Properties.MailContactId).list();
        // The link rows are ordered by contact id, so the ids collected here are [100, 101].
        List<Long> ids = new ArrayList<>();
        for (MailMailContactDto link : links) {
            ids.add(link.getMailContactId());
        }
        List<MailContactDto> contacts = reopened.getMailContactDtoDao().queryBuilder()
                .where(MailContactDtoDao.Properties.Id.in(ids)).orderAsc(MailContactDtoDao.Properties.Id).list();
        assertEquals(Arrays.asList("ann@example.org", "bob@example.org"),
                Arrays.asList(contacts.get(0).getAddress(), contacts.get(1).getAddress()));
        // The second link, Bob's, keeps the type 2 it was inserted with.
        assertEquals(Integer.valueOf(2), links.get(1).getType());

        List<MailAttachmentDto> attachments = reopened.getMailAttachmentDtoDao().queryBuilder()
                .where(MailAttachmentDtoDao.Properties.MailId.eq(11L)).list();
        assertEquals("a.pdf", attachments.get(0).getFilename());
        assertEquals("/att/2", attachments.get(0).getDownloadUrl());
    }

    @Test
    public void mapsABodyParsedFromJson() throws Exception {
        // The teaser holds the entity &amp;, which bodyFromRto turns into a plain ampersand, as
        // the assertion on the teaser shows.
        MailBodyRto rto = LoganSquare.parse("{\"teaser\":\"Tom &amp; Jerry\",\"bodyType\":\"html\","
                + "\"contentType\":\"text/html\",\"realAttachment\":true,\"priority\":\"high\","
                + "\"messageId\":\"<1@x>\"}", MailBodyRto.class);
        // The second argument becomes the body's id, since the JSON itself carries none.
        MailBodyDto dto = MailBodyMapper.bodyFromRto(rto, 9L);
        assertEquals(Long.valueOf(9L), dto.getId());
        assertEquals("Tom & Jerry", dto.getTeaser());
        assertEquals("text/html", dto.getContentType());
        assertTrue(dto.getRealAttachment());
        assertEquals("high", dto.getPriority());
        assertEquals("<1@x>", dto.getMessageId());
    }

    @Test
    public void resetUpgradeBringsAnOldDatabaseToTheCurrentSchema() {
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "old").getWritableDb();
        // The current MAIL_DTO is dropped and replaced by a two-column table, so the reset has to
        // rebuild it.
        MailDtoDao.dropTable(db, true);
        db.execSQL("CREATE TABLE MAIL_DTO (_id INTEGER PRIMARY KEY, SUBJECT TEXT)"); // before version 31
        // Passing 37 as the old version sends the database through the full reset up to
        // DaoMaster.SCHEMA_VERSION.
        new FullResetUpgrade().upgrade(db, 37, DaoMaster.SCHEMA_VERSION);
        MailDtoDao dao = new DaoMaster(db).newSession().getMailDtoDao();
        // requestReceipt is a column the two-column table lacks, so this insert and load only work
        // once the reset has recreated the current table.
        dao.insert(MailDto.builder().id(1L).requestReceipt(true).build());
        assertTrue(dao.load(1L).getRequestReceipt());
    }

    @Test
    public void incrementalMigrationsUpgradeAVersion37Database() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a database of schema 37: the tables of DaoMaster without the full-text table that 38 adds
        SQLiteDatabase file = context.openOrCreateDatabase("v37", Context.MODE_PRIVATE, null);
        Database v37 = new StandardDatabase(file);
        // With false, the CREATE statements carry no IF NOT EXISTS, so they expect a fresh file.
        DaoMaster.createAllTables(v37, false);
        MailDaoSession old = new DaoMaster(v37).newSession(IdentityScopeType.None);
        old.getMailDtoDao().insert(MailDto.builder().id(11L).remoteId("m1").conversationId(7L).folderId(3L)
                .subject("Report").build());
        old.getMailBodyDtoDao().insert(MailBodyDto.builder().id(11L).teaser("Figures").build());
        // Stamping version 37 makes the helper opened below call onUpgrade with 37 as the old
        // version.
        file.setVersion(37);
        file.close();

        // up to 37 the body texts live in the body cache (LongKeyCache), keyed by body id
        LongKeyCache bodyCache = mock(LongKeyCache.class);
        // Body 11's text exists only in the mocked cache; the migration has to bring it over from
        // there.
        when(bodyCache.read(11L)).thenReturn("the quarterly figures are attached");
        // A one-slot array lets the provider lambda hand out a session that is assigned only after
        // the upgrade has run.
        MailDaoSession[] session = new MailDaoSession[1];
        AppComponent component = mock(AppComponent.class);
        // Whenever the component is asked to inject a MailBodyFtsDao, the mocked cache and the
        // session provider are put into it.
        doAnswer(call -> {
            MailBodyFtsDao dao = call.getArgument(0);
            dao.bodyCache = bodyCache;
            dao.databaseProvider = () -> session[0];
            return null;
        }).when(component).injectDtoTarget3(any(MailBodyFtsDao.class));
        ServiceLocator.setInstance(component);
        try {
            // as AppModule.createPlainDatabaseHelper: onUpgrade hands the versions to the app's Migration
            Migration migration = new MailDatabaseMigrations();
            // DevOpenHelper's own onUpgrade drops and recreates all tables, so it is overridden to
            // run the app's migration and keep the rows.
            Database db = new DaoMaster.DevOpenHelper(context, "v37") {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    migration.upgrade(db, oldVersion, newVersion);
                }
            }.getWritableDb();
            session[0] = new DaoMaster(db).newSession(IdentityScopeType.None);

            // the rows of 37 are kept (a reset would have dropped them) ...
            assertEquals("Report", session[0].getMailDtoDao().load(11L).getTitle());
            assertEquals("Figures", session[0].getMailBodyDtoDao().load(11L).getTeaser());
            // ... and the body moved from the cache into the full-text table, where search finds it
            MailBodyFtsDao fts = new MailBodyFtsDao();
            assertEquals("the quarterly figures are attached", fts.getFtsBody(11L));
            assertEquals(Collections.singletonList(11L), fts.searchBodyIds("quarterly"));
            // After copying body 11 into the full-text table, the migration removes it from the
            // cache with false as the second argument.
            verify(bodyCache).remove(11L, false);
        } finally {
            ServiceLocator.setInstance(null);
        }
    }

    /** The CREATE statement of a table as DaoMaster made it, without the given column. */
    private static String tableWithout(Database db, String table, String column) {
        // Reads the CREATE statement greenDAO stored for the table in sqlite_master.
        try (android.database.Cursor c = db.rawQuery("SELECT sql FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] {table})) {
            // This assumes the table exists; getString on an empty cursor would fail.
            c.moveToFirst();
            // Removes the column only when it appears exactly as `,"COLUMN" INTEGER`; otherwise
            // the statement comes back unchanged.
            return c.getString(0).replace(",\"" + column + "\" INTEGER", "");
        }
    }

    @Test
    public void incrementalMigrationsFillTheColumnsAddedAfterVersion33() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // schema 33: no COMPLETED columns (34), no indexes (35), no LATEST_ID (36)
        SQLiteDatabase file = context.openOrCreateDatabase("v33", Context.MODE_PRIVATE, null);
        Database v33 = new StandardDatabase(file);
        DaoMaster.createAllTables(v33, false);
        String mails = tableWithout(v33, "MAIL_DTO", "COMPLETED");
        // Both COMPLETED and LATEST_ID are removed from the conversation table.
        String conversations = tableWithout(v33, "CONVERSATION_DTO", "COMPLETED").replace(",\"LATEST_ID\" INTEGER", "");
        v33.execSQL("DROP TABLE MAIL_DTO");
        v33.execSQL("DROP TABLE CONVERSATION_DTO");
        // The tables are recreated from the trimmed statements, so their remaining columns match
        // the current schema.
        v33.execSQL(mails);
        v33.execSQL(conversations);
        // The conversation gets a teaser, which migration 34 reads to mark it completed.
        v33.execSQL("INSERT INTO CONVERSATION_DTO (_id, REMOTE_ID, TEASER) VALUES (?, ?, ?)", new Object[] {7L, "root", "Hi"});
        v33.execSQL("INSERT INTO MAIL_DTO (_id, REMOTE_ID, CONVERSATION_ID, FOLDER_ID, TEASER) VALUES (?, ?, ?, ?, ?)",
                new Object[] {11L, "m1", 7L, 3L, "Hi"});
        // a mail of the outbox as stored before 37
        v33.execSQL("INSERT INTO MAIL_DTO (_id, REMOTE_ID, CONVERSATION_ID, FOLDER_ID) VALUES (?, ?, ?, ?)",
                new Object[] {12L, "draft", 7L, Long.MIN_VALUE});
        // Stamping version 33 makes every migration step from 34 upward run on open.
        file.setVersion(33);
        file.close();

        LongKeyCache bodyCache = mock(LongKeyCache.class);
        AppComponent component = mock(AppComponent.class);
        // Here only the cache is injected, since this test never reads the full-text table through
        // a session.
        doAnswer(call -> {
            ((MailBodyFtsDao) call.getArgument(0)).bodyCache = bodyCache;
            return null;
        }).when(component).injectDtoTarget3(any(MailBodyFtsDao.class));
        ServiceLocator.setInstance(component);
        try {
            Migration migration = new MailDatabaseMigrations();
            Database db = new DaoMaster.DevOpenHelper(context, "v33") {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    migration.upgrade(db, oldVersion, newVersion);
                }
            }.getWritableDb();
            MailDaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);

            ConversationDto conversation = session.getConversationDtoDao().load(7L);
            assertTrue(conversation.getCompleted());              // 34: a teaser marks it completed
            assertEquals(Long.valueOf(-1L), conversation.getLatestId()); // 36
            MailDto mail = session.getMailDtoDao().load(11L);
            assertTrue(mail.getCompleted());
            // Mail 11 keeps its ordinary folder id 3; only the outbox mail's folder id changes.
            assertEquals(Long.valueOf(3L), mail.getFolderId());
            MailDto outbox = session.getMailDtoDao().load(12L);
            assertFalse(outbox.getCompleted());
            assertEquals(Long.valueOf(FolderMapper.getOutboxId()), outbox.getFolderId()); // 37
            // A row by this name in sqlite_master shows the index added by migration 35 exists.
            try (android.database.Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?",
                    new String[] {"IDX_MAIL_DTO_FOLDER_ID"})) {
                assertTrue(c.moveToFirst());                       // 35
            }
        } finally {
            ServiceLocator.setInstance(null);
        }
    }
}
