/*
 * Downloads one mail attachment as a queued load request, streams it into an entry of the
 * attachment disk cache, and returns the cache key it was stored under. load fetches the raw
 * response from the attachment's download URL and hands it to saveResponse. saveResponse copies
 * the body in 100 KB chunks and updates bytesRead so other code can poll progress. It inspects the
 * first chunk for a JSON error payload: a session error flags a pending refresh and restarts load,
 * while other error payloads become a NoSuchElementException. On success it commits the entry,
 * then queues a nested MarkDownloadedTask on the file storage worker and waits for it, so the
 * stored key is recorded against the attachment id.
 */
package com.bravolio.mail.mail;

import com.jakewharton.disklrucache.DiskLruCache;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.network.MailService;
import app.network.session.SessionHandler;
import app.queue.SimpleQueueWorker;

import okhttp3.ResponseBody;

import timber.log.Timber;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.NoSuchElementException;

import javax.inject.Inject;

public class AttachmentDownloadTask extends LoadRequest<String> {

    @Inject
    public SessionHandler apiClient;
    @Inject
    public DiskCache attachmentCache;
    @Inject
    SimpleQueueWorker fileStorage;
    @Inject
    MailService downloader;
    /**
     * Bytes copied so far. It is null until saveResponse starts copying, and setBytesRead can put
     * it back to null. AttachmentLoader reads it to report progress and to compute how many bytes
     * remain.
     */
    Long bytesRead = null;

    protected MailAttachmentDto attachment;
    MailDto mail;

    public AttachmentDownloadTask(MailAttachmentDto mailAttachment, MailDto mail) {
        // Fields are injected first, so the services are set once the constructor returns; the
        // ServiceLocator must already be set up when a task is created.
        ServiceLocator.getInstance().injectMailTarget3(this);

        this.attachment = mailAttachment;
        this.mail = mail;
    }

    public MailDto getMail() {
        return mail;
    }

    public MailAttachmentDto getAttachment() {
        return attachment;
    }

    public Long getBytesRead() {
        return bytesRead;
    }

    @Override
    public String load() throws Exception {
        String url = attachment.getDownloadUrl();
        Timber.v("downloading: " + url);

        ResponseBody responseBody = downloader.fetchRaw(url);
        // From here on saveResponse owns the response body and closes it in its finally block.
        return saveResponse(responseBody);
    }

    protected String saveResponse(ResponseBody responseBody) throws Exception {
        InputStream inputStream = responseBody.byteStream();

        String name = attachment.getFilename();
        // Attachments without a filename all go to getEntryPath under the same fixed name.
        if (name == null) {
            name = ".file";
        }

        DiskLruCache.Editor editor = null;
        // The name becomes an entry path and then the key used for the cache editor; that key is
        // also what the method returns and what MarkDownloadedTask stores.
        final String entryName = attachmentCache.getEntryPath(name);
        final String filename = attachmentCache.resolveKey(entryName);
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        OutputStream outputStream = null;
        try {
            Timber.v("saving download to " + filename);
            editor = attachmentCache.getSnapshot(filename);
            // Stream index 0 of the editor receives the downloaded bytes.
            outputStream = editor.newOutputStream(0);

            byte[] buffer = new byte[100 * 1024]; // 100k buffer
            // Reset to zero before the first read so a poller sees a number instead of null once
            // copying starts, including after a retry through load.
            bytesRead = 0L;
            long totalRead = 0L;
            int read;
            boolean mayBeJson = true;
            // The loop stops at end of stream (-1) and also on a read of 0.
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
                totalRead += read;
                bytesRead = totalRead;

                // try to detect a json response
                if (mayBeJson) {
                    byteStream.write(buffer);
                    // The accumulated bytes are decoded as UTF-8 so the key checks below can run
                    // on text.
                    String content = new String(byteStream.toByteArray(), "UTF-8");
                    // A chunk counts as an error payload only if it contains all three keys; for
                    // example, a first chunk of binary file data fails the first contains check
                    // and is saved unchanged.
                    if (content.contains("\"error\":") && content.contains("\"code\":") && content.contains("\"error_id\":")) {
                        // The content type must match this exact string, including the charset
                        // spelling; an error payload sent under any other type is kept as the
                        // attachment.
                        if (responseBody.contentType().toString().equals("text/javascript;charset=UTF-8")) {
                            // A session error is recognised by an SES- code prefix or a session
                            // error parameter. It flags the mail service to refresh and repeats
                            // the whole download through load, which fetches a new response and
                            // opens a new cache edit. The flag is cleared only after a save
                            // succeeds.
                            if (content.contains("\"code\":\"SES-") || content.contains("\"error_params\":[\"session\"]")) {
                                downloader.setRefreshPending(true);
                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();
                                editor.abort();
                                // already aborted, so it is not released again below
                                editor = null;
                                return load();
                            } else {
                                throw new NoSuchElementException("Attachment not found");
                            }
                        }
                    }
                    // Only the first chunk is inspected; all later chunks are copied without
                    // checks.
                    mayBeJson = false;
                }
            }
            // finish save operation
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            // Committing publishes the entry, so the abortUnlessCommitted call in finally leaves
            // it in place.
            editor.commit();

            // Blocks until the storage update has run, so the attachment record already points at
            // the key by the time the caller receives it.
            fileStorage.queueAndWait(new MarkDownloadedTask(attachment.getId(), filename));

            // reset session checker
            downloader.setRefreshPending(false);

            Timber.v("download completed with " + totalRead + " bytes");
        } finally {
            // This close runs on every path. If an exception skipped the normal close, this is
            // what releases the cache stream. A failure here is only logged, so the original
            // exception still propagates.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Timber.w(e, "closing cache output failed");
                }
            }
            // Runs on the retry path as well, after the nested load has returned.
            responseBody.close();
            if (editor != null) {
                // If an exception occurs before commit, the edit is aborted, so a partial download
                // is not kept as a cache entry.
                editor.abortUnlessCommitted();
            }
        }

        return filename;
    }

    /**
     * Setting null makes AttachmentLoader.getPendingBytes count the attachment's full size again.
     */
    public void setBytesRead(Long value) {
        bytesRead = value;
    }

    /**
     * Runs on the file storage queue and passes the cache key of a finished download, with its
     * attachment id, to MailDataStore.updateAttachmentsType.
     */
    public static class MarkDownloadedTask extends LoadRequest<Void> {

        @Inject
        MailDataStore storage;
        Long attachmentId;
        String filePath;

        public MarkDownloadedTask(Long attachmentId, String filePath) {
            ServiceLocator.getInstance().injectMailTarget12(this);

            this.attachmentId = attachmentId;
            this.filePath = filePath;
        }

        @Override
        public Void load() throws Exception {
            storage.updateAttachmentsType(attachmentId, filePath);
            return null;
        }

    }
}
