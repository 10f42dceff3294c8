package com.bravolio.mail.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.model.mapper.MailBodyMapper;
import com.bravolio.mail.rto.MailBodyRto;

import app.db.migration.FullResetUpgrade;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MailDatabaseTest {

    private MailDaoSession openSession() {
        // the app's file name and helper (AppModule.createPlainDatabaseHelper)
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "db").getWritableDb();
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
        MailDto mail = reopened.getMailDtoDao().queryBuilder()
                .where(MailDtoDao.Properties.ConversationId.eq(7L))
                .orderDesc(MailDtoDao.Properties.Received).unique();
        assertEquals(Long.valueOf(11L), mail.getRevision());
        assertEquals("m1", mail.getSubject());
        assertEquals("Hello", mail.getTitle());
        assertEquals("Hi there", mail.getSender());
        assertTrue(mail.getMuted());
        assertEquals(Long.valueOf(3L), mail.getDate());

        ConversationDto conversation = reopened.getConversationDtoDao().load(mail.getConversationId());
        assertEquals("root", conversation.getSubject());
        assertEquals(Integer.valueOf(1), conversation.getLimit());

        assertEquals("low", reopened.getMailBodyDtoDao().load(11L).getPriority());

        // MailDataStore.getContacts: links of the mail by contact id, then the contacts by id
        List<MailMailContactDto> links = reopened.getMailMailContactDtoDao().queryBuilder()
                .where(MailMailContactDtoDao.Properties.MailId.eq(11L))
                .orderAsc(MailMailContactDtoDao.Properties.MailContactId).list();
        List<Long> ids = new ArrayList<>();
        for (MailMailContactDto link : links) {
            ids.add(link.getMailContactId());
        }
        List<MailContactDto> contacts = reopened.getMailContactDtoDao().queryBuilder()
                .where(MailContactDtoDao.Properties.Id.in(ids)).orderAsc(MailContactDtoDao.Properties.Id).list();
        assertEquals(Arrays.asList("ann@example.org", "bob@example.org"),
                Arrays.asList(contacts.get(0).getAddress(), contacts.get(1).getAddress()));
        assertEquals(Integer.valueOf(2), links.get(1).getType());

        List<MailAttachmentDto> attachments = reopened.getMailAttachmentDtoDao().queryBuilder()
                .where(MailAttachmentDtoDao.Properties.MailId.eq(11L)).list();
        assertEquals("a.pdf", attachments.get(0).getFilename());
        assertEquals("/att/2", attachments.get(0).getDownloadUrl());
    }

    @Test
    public void mapsABodyParsedFromJson() throws Exception {
        MailBodyRto rto = LoganSquare.parse("{\"teaser\":\"Tom &amp; Jerry\",\"bodyType\":\"html\","
                + "\"contentType\":\"text/html\",\"realAttachment\":true,\"priority\":\"high\","
                + "\"messageId\":\"<1@x>\"}", MailBodyRto.class);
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
        MailDtoDao.dropTable(db, true);
        db.execSQL("CREATE TABLE MAIL_DTO (_id INTEGER PRIMARY KEY, SUBJECT TEXT)"); // before version 31
        new FullResetUpgrade().upgrade(db, 37, DaoMaster.SCHEMA_VERSION);
        MailDtoDao dao = new DaoMaster(db).newSession().getMailDtoDao();
        dao.insert(MailDto.builder().id(1L).requestReceipt(true).build());
        assertTrue(dao.load(1L).getRequestReceipt());
    }
}
