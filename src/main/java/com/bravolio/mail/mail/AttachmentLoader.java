/*
 * Starts attachment downloads on a connection-aware queue and tracks each download's state by
 * attachment id in a StateDispatcher. download marks the id as loading and enqueues an
 * AttachmentDownloadTask. When the task delivers its result, download stores the returned path and
 * marks success; on error it records a failure. Progress queries look only at the queue's current
 * request or its pending requests and read the task's bytesRead, so they see tasks only while the
 * queue still holds them.
 */
package com.bravolio.mail.mail;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.queue.ConnectionAwareWorker;
import app.state.LoadState;
import app.state.StateDispatcher;
import d.j.a.sync.ThrowingSubscriber;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class AttachmentLoader {

    /**
     * Holds the path from the latest successful download only; every success overwrites it.
     */
    String filePath;
    @Inject
    ConnectionAwareWorker taskQueue;

    @Inject
    StateDispatcher<Long> statusTracker;

    public AttachmentLoader() {
        ServiceLocator.getInstance().injectMailTarget4(this);
    }

    private AttachmentDownloadTask createDownloadTask(MailAttachmentDto mailAttachment, MailDto mail) {
        return new AttachmentDownloadTask(mailAttachment, mail);
    }

    public StateDispatcher<Long> getStatusTracker() {
        return statusTracker;
    }

    public Throwable getError(MailAttachmentDto mailAttachment) {
        return statusTracker.getError(mailAttachment.getId());
    }

    /**
     * Compares the argument with the attachment id of the request that is running now. Returns
     * null when another request or none is running, or when that task has not started copying.
     */
    public Long getBytesReadFor(Long mailId) {
        LoadRequest task = taskQueue.getCurrentRequest();
        if (task instanceof AttachmentDownloadTask) {
            AttachmentDownloadTask downloadTask = (AttachmentDownloadTask) task;
            MailAttachmentDto a = downloadTask.getAttachment();
            if (Objects.equals(a.getId(), mailId)) {
                return downloadTask.getBytesRead();
            }
        }
        return null;
    }

    /**
     * Sums the bytes still to download over the pending attachment tasks, counting the full size
     * when bytesRead is null. For example, sizes 500 and 300 with 120 read on the first give 380 +
     * 300 = 680.
     */
    public long getPendingBytes() {
        long pending = 0;

        List<LoadRequest> pendingTasks = taskQueue.getPendingRequests();
        for (LoadRequest task : pendingTasks) {
            if (task instanceof AttachmentDownloadTask) {
                AttachmentDownloadTask downloadTask = (AttachmentDownloadTask) task;
                Long bytesRead = downloadTask.getBytesRead();
                if (bytesRead == null) {
                    pending += downloadTask.getAttachment().getSize();
                } else {
                    pending += (downloadTask.getAttachment().getSize() - bytesRead);
                }
            }
        }
        return pending;
    }

    public String getFilePath() {
        return filePath;
    }

    public LoadState getStatus(MailAttachmentDto mailAttachment) {
        return statusTracker.getState(mailAttachment.getId());
    }

    public void download(MailAttachmentDto mailAttachment, MailDto mail) {
        // The attachment id is the key for every state change of this download.
        final Long mailId = mailAttachment.getId();

        // prepare for the task
        statusTracker.markLoading(mailId);
        // create the task and run it
        final AttachmentDownloadTask request = createDownloadTask(mailAttachment, mail);
        // The subscription is not kept, so this class cannot unsubscribe from the download.
        taskQueue.load(request).subscribe(new ThrowingSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                // The tracker stores the error, and getError later returns it for this id.
                statusTracker.fail(mailId, e);
            }

            @Override
            public void onNext(String result) {
                // save it as a field
                filePath = result;
                statusTracker.markSuccess(mailId);
            }
        });
    }

    public void retryFailed(List<MailAttachmentDto> mailAttachments) {
        if (mailAttachments != null) {
            for (MailAttachmentDto mailAttachment : mailAttachments) {
                // Only ids currently in FAIL are reset. A null list, null ids and downloads in
                // other states are left as they are, and no new download is queued here.
                if (mailAttachment.getId() != null && statusTracker.isInState(mailAttachment.getId(), LoadState.FAIL)) {
                    statusTracker.resetContext(mailAttachment.getId());
                }
            }
        }
    }

    /**
     * Acts only on the running request whose attachment id matches. It clears that task's progress
     * but does not stop the download.
     */
    public void resetProgress(Long mailId) {
        LoadRequest task = taskQueue.getCurrentRequest();
        if (task instanceof AttachmentDownloadTask) {
            AttachmentDownloadTask downloadTask = (AttachmentDownloadTask) task;
            MailAttachmentDto a = downloadTask.getAttachment();
            if (Objects.equals(a.getId(), mailId)) {
                downloadTask.setBytesRead(null);
            }
        }
    }
}
