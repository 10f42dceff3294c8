/*
 * Turns the content or file URIs carried by a share or pick Intent into mail attachment
 * descriptions that can join the ones a draft already has. loadAttachments reads the URIs from the
 * Intent and hands each to loadAttachment, which takes one of two paths. A URI with no
 * content-provider type is read as a local file path and described by that path. A typed URI is
 * described from its OpenableColumns row, and its bytes are copied into the OutboxCache under a
 * key derived from the URI. Both paths pass validateAttachment, against the size limit and the
 * existing list, before the attachment is accepted.
 */
package com.bravolio.mail.compose;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.dto.MailAttachmentDto;

import app.di.ServiceLocator;
import app.accountmanager.UserManager;
import d.j.a.errors.ApiException;
import d.j.a.errors.DownloadException;
import d.j.a.errors.ParseException;
import d.j.a.errors.SessionException;
import d.j.a.errors.UploadException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AttachmentLoader {
    /**
     * Package-private, like attachmentCache, so the members injector in this package can assign
     * it.
     */
    UserManager attachmentStore;
    /**
     * Receives copied content under the key from uriHash; only the content-URI path writes to it.
     */
    OutboxCache attachmentCache;
    private Context context;
    private final Intent intent;
    private final List<MailAttachmentDto> existingAttachments;
    private final long maxSize;

    /**
     * The existing list is kept by reference and read on every validation, so changes the caller
     * makes before loadAttachments are seen. maxSize is compared with sizes from File.length or
     * OpenableColumns.SIZE, both in bytes.
     */
    public AttachmentLoader(Intent intent, List<MailAttachmentDto> existingAttachments, long maxSize) {
        this.context = OxMail.getInstance();
        // Injection runs inside the constructor, before any loading method can be called.
        ServiceLocator.getInstance().injectComposeTarget3(this);
        this.intent = intent;
        this.existingAttachments = existingAttachments;
        this.maxSize = maxSize;
    }

    /**
     * Copies the content behind uri into the cache under cacheId, passing the declared size along.
     * openInputStream throws FileNotFoundException itself when the provider cannot open the URI. A
     * put that returns false is reported the same way, so callers see one failure type for
     * unreadable content.
     */
    private void storeAttachment(Uri uri, long size, String cacheId) throws FileNotFoundException, UploadException, DownloadException {
        ContentResolver resolver = context.getContentResolver();
        InputStream source = resolver.openInputStream(uri);
        boolean success;
        try {
            success = attachmentCache.put(cacheId, source, size);
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(source);
        }
        if (!success) {
            throw new FileNotFoundException();
        }
    }

    /**
     * Cache key for a content URI: the hex form of the String hash of the whole URI text, so the
     * same URI always gives the same key. Integer.toHexString prints a negative hash as 8 hex
     * digits in two's complement, for example -1 gives ffffffff, so keys carry no minus sign.
     */
    private String uriHash(Uri uri) {
        return Integer.toHexString(uri.toString().hashCode());
    }

    /**
     * Compares canonical paths, so symlinks and '..' segments are resolved before the check. The
     * appended separator keeps siblings apart: with dataDir /data/data/pkg, /data/data/pkg/files/a
     * is inside but /data/data/pkg2/a is not.
     */
    private boolean isInAppDataDir(File file) {
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as inside, so the caller refuses it.
            return true;
        }
    }

    /**
     * Describes one URI and, for content URIs, caches its bytes. Every exception is logged and
     * rethrown unchanged; since the rethrow keeps the precise checked types, the throws clause can
     * stay narrower than catch (Exception).
     */
    private MailAttachmentDto loadAttachment(Uri uri) throws SessionException, ParseException, ApiException, FileNotFoundException, UploadException, DownloadException {
        MailAttachmentDto attachment;

        try {
            timber.log.Timber.v("evaluating mail attachment for uri: " + uri);
            ContentResolver resolver = context.getContentResolver();
            String mimeType = resolver.getType(uri);

            if (mimeType == null) {
                // no content provider type: treat the uri as a local file path
                String path = uri.getPath();
                File file = new File(path);
                // Files under the app's own data directory are refused with the same exception
                // used for unreadable content.
                if (isInAppDataDir(file)) {
                    throw new FileNotFoundException();
                }
                String directory = file.getParentFile().getAbsolutePath();

                String filename = file.getName();
                long size = file.length();

                // Rebuilt from the parent directory and the name, so the stored path is absolute
                // even when the URI path was relative.
                String realPath = directory + File.separator + filename;
                // File attachments carry an empty content type and a path instead of a cache id;
                // nothing is copied into the cache for them.
                attachment = MailAttachmentDto.newBuilder()
                                              .filename(filename)
                                              .size(size)
                                              .contentType("")
                                              .path(realPath)
                                              .disposition("attachment")
                                              .build();
                validateAttachment(attachment);
            } else {
                String filename = null;
                long size = 0;
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        // The provider must return a row and expose both DISPLAY_NAME and SIZE. A
                        // missing column makes getColumnIndex return -1, which is refused here
                        // rather than read.
                        if (!cursor.moveToFirst() || nameIndex < 0 || sizeIndex < 0) {
                            throw new FileNotFoundException();
                        }
                        filename = cursor.getString(nameIndex);
                        size = cursor.getLong(sizeIndex);
                    } finally {
                        cursor.close();
                    }

                } else {
                    throw new FileNotFoundException();
                }
                String cacheId = uriHash(uri);
                attachment = MailAttachmentDto.newBuilder()
                                              .filename(filename)
                                              .size(size)
                                              .contentType(mimeType)
                                              .cacheId(cacheId)
                                              .disposition("attachment")
                                              .build();
                validateAttachment(attachment);
                // Validation runs before storing, so an oversized, empty or duplicate item is
                // refused without its bytes being copied.
                storeAttachment(uri, size, cacheId);
            }
            timber.log.Timber.v("evaluated mail attachment: " + attachment);
            return attachment;
        } catch (Exception e) {
            timber.log.Timber.v("invalid mail attachment: " + e);
            throw e;
        }
    }

    /**
     * A multi-item share carries its URIs in ClipData; otherwise the single data URI is used. An
     * item without a URI, or an Intent without data, adds a null entry, which loadAttachments
     * skips.
     */
    private List<Uri> readUris() {
        List<Uri> uris = new ArrayList<>();

        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else {
            uris.add(intent.getData());
        }
        return uris;
    }

    /**
     * The order of checks decides which exception a caller sees. Over the limit gives
     * SessionException, a size of zero or less gives ParseException, and an item equal to one in
     * the existing list gives ApiException. With maxSize 100, a 150-byte duplicate gets
     * SessionException and a 0-byte item gets ParseException.
     */
    private void validateAttachment(MailAttachmentDto attachment) throws SessionException, ParseException, ApiException {
        if (attachment.getSize() > maxSize) {
            throw new SessionException();
        }
        if (attachment.getSize() <= 0) {
            throw new ParseException();
        }
        // Uses MailAttachmentDto equality and checks only the list given to the constructor, not
        // items gathered earlier in the same loadAttachments call.
        if (existingAttachments.contains(attachment)) {
            throw new ApiException();
        }
    }

    /**
     * A null URI (a share without a file) and an ApiException (duplicate) skip that URI. Any other
     * failure ends the call and returns none of the attachments gathered so far, though their
     * content may already be cached.
     */
    List<MailAttachmentDto> loadAttachments() throws SessionException, ParseException, FileNotFoundException, UploadException, DownloadException {
        List<MailAttachmentDto> attachments = new ArrayList<>();
        List<Uri> uris = readUris();
        for (Uri uri : uris) {
            if (uri == null) continue;
            try {
                MailAttachmentDto attachment = loadAttachment(uri);
                attachments.add(attachment);
            } catch (ApiException ignored) {
                // attachments that are already present are skipped
            }
        }
        return attachments;
    }

}
