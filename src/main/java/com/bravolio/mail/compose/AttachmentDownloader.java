/*
 * Downloads a mail attachment and stores the response body in the outbox cache under a key built
 * from the mail and the attachment, returning that key to the base download task. Dependencies,
 * the cache among them, arrive through the service locator while the object is constructed, so
 * saveResponse relies on that injection having run.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.AttachmentDownloadTask;

import app.di.ServiceLocator;
import app.queue.SimpleQueueWorker;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import lombok.EqualsAndHashCode;
import okhttp3.ResponseBody;

public class AttachmentDownloader extends AttachmentDownloadTask {
    SimpleQueueWorker analytics;
    public OutboxCache cache;

    public AttachmentDownloader(MailAttachmentDto attachment, MailDto mail) {
        super(attachment, mail);
        // Injection runs only after the super constructor returns, so these fields are still unset
        // while it runs.
        ServiceLocator.getInstance().injectComposeTarget(this);
    }

    private String cacheKey() {
        MailDto mail = getMail();
        return new CacheKey(mail.getRemoteFolderId(), mail.getSubject(), attachment.getRemoteId()).toString();
    }

    @Override
    protected String saveResponse(ResponseBody response) throws Exception {
        String key = cacheKey();
        InputStream in = response.byteStream();
        long size = attachment.getSize();
        // The attachment's declared size goes along with the stream, and put reports the outcome
        // as a boolean. The stream is closed before that result is checked, and a false result
        // becomes an IOException so the caller sees the download as failed.
        boolean stored = cache.put(key, in, size);
        IOUtils.closeQuietly(in);
        if (!stored) {
            throw new IOException("Attachment could not be stored in the outbox cache");
        }
        return key;
    }

    /**
     * Lombok makes equals and hashCode compare the three fields, so two downloads with equal
     * folder id, subject and attachment remote id produce the same key string.
     */
    @EqualsAndHashCode
    public class CacheKey {
        final String url, folder, mailId;

        public CacheKey(String url, String folder, String mailId) {
            this.url = url;
            this.folder = folder;
            this.mailId = mailId;
        }

        @Override
        public String toString() {
            // the key is the hex form of the hash over all three fields
            return Integer.toHexString(hashCode());
        }
    }
}
