package com.bravolio.mail.mail;

import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;

import app.queue.SimpleQueueWorker;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Where the mail screen finds an attachment's file: a downloaded one (its path, the key the
 * download task stored it under in the download disk cache) and one the outbox holds (its cache
 * id, the key in the outbox cache). The app's own component builds the caches.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentCacheTest {

    @Test
    public void aDownloadIsFoundByItsPathAndASecondOneOfTheSameNameDoesNotReplaceIt() throws Exception {
        MailAttachmentDto attachment = MailAttachmentDto.newBuilder().id(7L).filename("notes.txt").size(5L).build();
        String first = download(attachment, "first");
        String second = download(attachment, "again");

        assertNotEquals(first, second);
        MailPresenter screen = new MailPresenter();
        assertEquals("first", read(screen.getFile(first)));
        assertEquals("again", read(screen.getFile(second)));
    }

    @Test
    public void anOutboxFileIsFoundByItsCacheId() throws Exception {
        MailPresenter screen = new MailPresenter();
        OutboxCache outbox = (OutboxCache) ReflectionHelpers.getField(screen, "fileCache");
        // the device has room (a 1 GB volume); AttachmentDownloader stores a forwarded mail's attachment
        File outboxDir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "outbox");
        ShadowStatFs.registerStats(outboxDir, 262144, 262144, 262144);
        outbox.put("5f3a", new ByteArrayInputStream("forwarded".getBytes(StandardCharsets.UTF_8)), 9);

        assertEquals("forwarded", read(screen.getCachedFile("5f3a")));
    }

    /** The download task saving a server response; its bookkeeping (the row's new path) is not watched. */
    private static String download(MailAttachmentDto attachment, String content) throws Exception {
        AttachmentDownloadTask task = new AttachmentDownloadTask(attachment, new MailDto());
        task.fileStorage = Mockito.mock(SimpleQueueWorker.class);
        return task.saveResponse(ResponseBody.create(MediaType.parse("text/plain"), content));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
