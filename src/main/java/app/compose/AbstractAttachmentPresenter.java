/*
 * Base presenter that draws mail attachment rows and reacts to their downloads. downloadCallback
 * gets start, success and error events keyed by attachment id, finds the row's position in
 * attachments, and redraws it through the subclass's updateItem(int). While a download runs, a
 * Runnable that reposts itself under the id as token redraws the row every 200 ms until that token
 * is removed. onBodyLoaded fills a row holder from the attachment's local path, cache id, byte
 * progress or controller status. onAttachmentUpdated either starts a download or hands the local
 * file to the subclass's share, open or save method.
 */
package app.compose;

import android.os.Handler;
import android.os.SystemClock;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.ContactListCallbacks;
import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.mail.MailViewCallback;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import javax.inject.Inject;

import app.di.ServiceLocator;
import app.mail.BackendException;
import app.state.LoadState;
import app.util.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;

public abstract class AbstractAttachmentPresenter implements ComposeView, MailViewCallback {

    /**
     * Supplies the JavaScript format strings for inline resources; while null, updateItem(int,
     * InlineResource) does nothing.
     */
    public MailJsBridge jsBridge;
    @Inject public MailController mailController;
    @Inject public PendingActionManager pendingActionManager;
    @Inject protected SettingsPreferences settings;
    @Inject public UnreadBadgeUpdater badgeUpdater;

    protected boolean sending;

    public MailDto mail;
    /**
     * Rows are addressed by position in this list while download events carry ids, so indexOfItem
     * bridges the two; null means no event matches any row.
     */
    public List<MailAttachmentDto> attachments;
    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the presenter, and progress Runnables run there.
     */
    public Handler handler = new Handler();

    protected AbstractAttachmentPresenter() {
        // Injection runs in the base constructor, before any subclass constructor body, so
        // subclasses can use the injected fields from their own constructors.
        ServiceLocator.getInstance().injectUiTarget(this);
    }

    protected abstract void runJavascript(String message);

    protected abstract void updateItem(int i);
    protected abstract void onNoConnection();

    protected abstract void onSpaceNeeded();

    protected abstract void shareFile(File file, String contentType, String mFilePath, String contentName);

    protected abstract void openFile(File file, String contentType, String contentName);

    protected abstract void saveFile(final File file, String contentType, String mFilePath, String contentName);

    @Override
    public void setTitle(String title) {}
    @Override
    public void setSubject(String subject) { }
    @Override
    public void setBody(String body) { }

    @Override
    public void openFilePicker() {}

    public MailDto getMail() {
        return mail;
    }

    /**
     * Guesses the type from the file name; Objects.equals treats two nulls as equal, so a matching
     * guess or two nulls returns false without a callback. Any other guess, null included, goes to
     * the callback and gives true.
     */
    public boolean openAttachmentOrFallback(String contentType, String fileName, ContentCallback callback) {
        String newContentType = FileUtils.getMimeType(fileName);
        if (Objects.equals(newContentType, contentType)) {
            return false;
        }

        callback.onContent(newContentType);
        return true;
    }

    @Override
    public boolean isSending() {
        return sending;
    }

    @Override
    public void setSending(boolean val) {
        sending = val;
    }

    public final MailController.MailDownloadCallback downloadCallback = new MailController.MailDownloadCallback() {

        // Each event is dropped when its id matches no row in attachments.
        @Override
        public void onError(Long id, Throwable e) {
            Integer i = indexOfItem(id);
            if (i == null) {
                return;
            }

            // Stops the periodic redraw first, so the row isn't redrawn again after the load is
            // cancelled.
            handler.removeCallbacksAndMessages(id);
            mailController.cancelLoad(id);
            updateItem(i);
        }

        @Override
        public void onStarted(Long id) {
            Integer i = indexOfItem(id);
            if (i == null) {
                return;
            }

            // Starts the 200 ms redraw loop; the direct updateItem shows the loading state at once
            // rather than 200 ms later.
            scheduleProgressUpdate(id, i);
            updateItem(i);
        }

        @Override
        public void onSuccess(Long id, String path) {
            Integer i = indexOfItem(id);
            if (i == null) {
                return;
            }

            MailAttachmentDto a = attachments.get(i);
            // A path already set means a success for this attachment was handled, so a repeated
            // success neither redraws nor opens the file again.
            if (a.getPath() != null) {
                return;
            }

            // Only removes this id's queued redraws from the handler; the controller is not called
            // here.
            cancelLoad(id);
            a.setPath(path);
            updateItem(i);
            // The path is now set, so onAttachmentUpdated skips the download branch and opens the
            // file.
            onAttachmentUpdated(a, R.id.open);
        }
    };

    /**
     * Linear scan that returns the first position whose id matches, or null when the list is null
     * or has no match.
     */
    private Integer indexOfItem(long id) {
        if (attachments != null) {
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i).getId() == id) {
                    return i;
                }
            }
        }

        return null;
    }

    private void scheduleProgressUpdate(final Long id, final Integer position) {
        // The position is captured once, and each run posts itself again under the same token. The
        // loop ends only when removeCallbacksAndMessages is called with that token, in onError or
        // onSuccess.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                updateItem(position);
                handler.postAtTime(this, id, nextUpdateTime());
            }
        };

        handler.postAtTime(r, id, nextUpdateTime());
    }

    private long nextUpdateTime() {
        // Uses uptimeMillis because postAtTime measures its target time on that clock.
        return SystemClock.uptimeMillis() + 200;
    }

    // maps the attachment's last error and load state to the holder's status code
    private int getStatus(MailAttachmentDto item) {
        // Error code 7 is checked before the load state, so it gives 5 whatever the state is.
        if (BackendException.hasCode(mailController.getError(item), 7)) {
            return 5;
        }

        LoadState state = mailController.getStatus(item);
        // LOADING gives 3, SUCCESS 1 and FAIL 4; any other state gives 0.
        switch (state) {
            case LOADING:
                return 3;
            case SUCCESS:
                return 1;
            case FAIL:
                return 4;
            default:
                return 0;
        }
    }

    private void cancelLoad(Long id) {
        handler.removeCallbacksAndMessages(id);
    }

    /**
     * Returns the truncated percentage, for example 512 of 2048 bytes gives 25, or null when the
     * controller has no byte count. With a size of 0, the double division gives Infinity, which
     * casts to Integer.MAX_VALUE, or NaN for 0 bytes, which casts to 0.
     */
    private Integer getProgress(MailAttachmentDto item) {
        Long bytes = mailController.getBytesRead(item.getId());
        if (bytes == null) {
            return null;
        }

        return (int) (bytes / (double) item.getSize() * 100);
    }

    /**
     * Clears the progress bar, shows a thumbnail of the local file, and returns 1, the same code
     * getStatus uses for SUCCESS.
     */
    private int writeAttachment(ContactListCallbacks.ContactPresenterCallbacks holder, MailAttachmentDto item, File file) {
        holder.resetProgress();
        holder.loadThumbnail(1, item.getContentType(), file);

        return 1;
    }

    @Override
    public void onBodyLoaded(ContactListCallbacks.ContactPresenterCallbacks holder, MailAttachmentDto item, int id, int groupId) {
        // Sources are tried in a fixed order: local path, then cached file, then live progress,
        // then controller status. A file on disk therefore wins over a running download.
        holder.setTypeIcon(item);
        holder.setTitle(item.getFilename());

        int status;
        Integer progress = getProgress(item);

        if (item.getPath() != null) {
            try {
                File f = mailController.getFile(item.getPath());
                status = writeAttachment(holder, item, f);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else if (item.getCacheId() != null) {
            try {
                File file = mailController.getCachedFile(item.getCacheId());
                status = writeAttachment(holder, item, file);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else if (progress != null) {
            // Status 2 is used only here, for a download whose byte count is known.
            status = 2;
            holder.setDownloadProgress(progress);
        } else {
            status = getStatus(item);
            holder.resetProgress();
        }

        holder.setDownloadState(status);

        String extension = null;
        String filename = item.getFilename();

        // Takes the text after the last dot, so "a.tar.gz" gives "gz"; a name without a dot passes
        // a null extension.
        if (filename.contains(".")) {
            extension = filename.substring(filename.lastIndexOf(".")+1);
        }

        holder.setSizeText(extension, item.getSize());
        holder.bindActions(item);
    }

    @Override
    public void onAttachmentUpdated(MailAttachmentDto item, int action) {
        // Without a local path this starts a download, unless the status is already 3 (loading),
        // which avoids a second request for the same attachment.
        if (item.getPath() == null) {
            if (getStatus(item) != 3) {
                // A lack of space is only reported; the download is still started if there is a
                // connection.
                if (!mailController.hasSpaceFor(item.getSize())) {
                    onSpaceNeeded();
                }

                if (!mailController.hasConnection()) {
                    onNoConnection();
                } else {
                    mailController.updateAttachment(item, mail);
                }
            }
            return;
        }

        try {
            File file = mailController.getFile(item.getPath());
            String mFileType = item.getContentType();

            // Only the generic octet-stream type is replaced by a guess from the file path, and
            // only when the guess is non-empty; any other declared type is kept.
            if ("application/octet-stream".equals(mFileType)) {
                String guessedType = FileUtils.getMimeType(item.getPath());

                if (guessedType != null && !guessedType.isEmpty()) {
                    mFileType = guessedType;
                }
            }

            // An action other than share, open or save resolves the file and then does nothing.
            if (action == R.id.share) {
                shareFile(file, mFileType, item.getPath(), item.getFilename());
            } else if (action == R.id.open) {
                openFile(file, mFileType, item.getFilename());
            } else if (action == R.id.save) {
                saveFile(file, mFileType, item.getPath(), item.getFilename());
            }

        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void updateItem(int id, InlineResource res) {
        if (jsBridge == null) {
            return;
        }

        String result;
        if (res == null) {
            // The error template is filled with the id alone; the success template gets the id,
            // the URL and the content id, in that order.
            result = String.format(jsBridge.getApiRespondError(), id);
        } else {
            result = String.format(jsBridge.getApiRespondSuccess(), id, res.getUrl(), res.getCid());
        }

        runJavascript(result);
    }
}
