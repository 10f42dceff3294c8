package com.bravolio.mail.jobs.read;


import android.content.Intent;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.mail.MailActivity;
import com.bravolio.mail.model.Folder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The reading jobs' common ground: alice logged in (JobsFixture), one mail in her inbox (sent
 * through the app's AppSuite client, optionally with a file attached as the outbox attaches one),
 * her accounts loaded and the inbox synced until the mail's envelope is in the app's database.
 */
final class ReadFixture {
    private ReadFixture() {
    }

    static JobsFixture start(String subject, String html, String fileName, String fileText) throws Exception {
        JobsFixture fixture = new JobsFixture();
        fixture.logIn();
        if (fileName == null) {
            fixture.seedMail(subject, html);
        } else {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
            Files.write(file.toPath(), fileText.getBytes(StandardCharsets.UTF_8));
            MailAttachmentDto attachment = MailAttachmentDto.newBuilder().filename(fileName).contentType("text/plain")
                    .disposition("attachment").path(file.getPath()).size(file.length()).build();
            send(subject, html, Collections.singletonList(attachment));
        }
        fixture.loadAccounts();
        return fixture;
    }

    /** A new mail (type 0) from alice to herself with the given parts, through the app's AppSuite client. */
    static void send(String subject, String html, List<MailAttachmentDto> attachments) throws Exception {
        List<MailContactDto> recipients = new ArrayList<>();
        recipients.add(MailContactDto.builder().type(1).name("Alice Example").address("alice@example.org").build());
        recipients.add(MailContactDto.builder().type(2).name("Alice Example").address("alice@example.org").build());
        ((app.network.MailService) ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "dataStore")).sendMail(0,
                MailDto.builder().subject(subject).build(), html, recipients, attachments, null, "Alice Example");
    }

    /**
     * A mail another user of the stand-in (password as alice's) sends through the stand-in's own
     * API, to the comma-separated addresses in to and cc (cc may be null).
     */
    static void deliver(JobsFixture fixture, String from, String to, String cc, String subject) throws Exception {
        String[] session = JobsFixture.standInLogin(fixture.backend(), from, JobsFixture.PASSWORD);
        String json = "{\"to\":" + addresses(to) + ",\"cc\":" + addresses(cc) + ",\"subject\":\"" + subject
                + "\",\"attachments\":[{\"content\":\"<p>" + subject + " body</p>\"}]}";
        JobsFixture.standInSend(fixture.backend(), session, json);
    }

    private static String addresses(String list) {
        List<String> json = new ArrayList<>();
        for (String address : list == null ? new String[0] : list.split(",")) {
            json.add("[null,\"" + address + "\"]");
        }
        return json.toString();
    }

    /** The mail as the folder list shows it: synced by the inbox refresh, envelope (subject) included. */
    static MailDto syncedMail(Folder inbox) throws Exception {
        MailDaoSession db = JobsFixture.provided("providedDatabaseDaoFactoryProvider");
        FolderEnvelopesFactory folders = JobsFixture.provided("folderEnvelopesFactoryFactoryProvider");
        folders.getController(inbox.getId()).refresh();
        MailDto[] mail = new MailDto[1];
        JobsFixture.await("the synced envelope", () -> {
            db.getMailDtoDao().detachAll();
            List<MailDto> mails = db.getMailDtoDao().loadAll();
            mail[0] = mails.isEmpty() ? null : mails.get(0);
            return mail[0] != null && mail[0].getTitle() != null;
        });
        return mail[0];
    }

    /** The intent FolderActivity.onItemClicked builds to open a single mail. */
    static Intent mailIntent(Folder inbox, MailDto mail) {
        return new Intent(RuntimeEnvironment.getApplication(), MailActivity.class)
                .putExtra("EXTRA_FOLDER_TYPE", inbox.getFolderType().ordinal())
                .putExtra("EXTRA_FOLDER_ID", inbox.getId())
                .putExtra("EXTRA_ENVELOPE_ID", mail.getConversationId())
                .putExtra("EXTRA_MAIL_ID", mail.getRevision())
                .putExtra("EXTRA_MAIL_SUBJECT", mail.getTitle())
                .putExtra("EXTRA_MAIL_RECEIVED", mail.getTimestamp());
    }

}
