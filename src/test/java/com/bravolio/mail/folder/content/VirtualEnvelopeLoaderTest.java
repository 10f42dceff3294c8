/*
 * Tests VirtualEnvelopeLoader.sortEnvelopes, which takes the cached mails, a refresh's Update and
 * a page's PagingUpdate and returns the list a virtual folder shows. The helper mail sets the id,
 * the same id as remote id, the received time and the four flags; sorted builds a loader with only
 * the folder type and collects getRevision from each returned mail. One test runs a refresh and a
 * page through the unread folder, the other checks the flagged and attachment folders against
 * cached mails alone.
 */
package com.bravolio.mail.folder.content;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.EnvelopePagingWorker;
import com.bravolio.mail.folder.FolderRefreshWorker;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The virtual folders' rule (unread, flagged, with attachments): a refresh's or a page's mails are
 * merged into the cached list, mails the service no longer returns leave it, and only qualified
 * mails with the folder's own flag stay, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualEnvelopeLoaderTest {

    /**
     * Mail 5 gets received 5 and mail 3 gets received 30, so the unread result 3, 5 follows
     * received time, newest first.
     */
    private static MailDto mail(long id, long received, boolean qualified, boolean unread, boolean flagged, boolean attachments) {
        MailDto mail = new MailDto();
        mail.setId(id);
        mail.setRemoteId(String.valueOf(id));
        mail.setReceived(received);
        mail.setQualified(qualified);
        mail.setUnread(unread);
        mail.setFlagged(flagged);
        mail.setAttachments(attachments);
        return mail;
    }

    private static List<Long> sorted(VirtualFolderType type, List<MailDto> cached, FolderRefreshWorker.Update refresh,
                                     EnvelopePagingWorker.PagingUpdate page) {
        // Only the folder type is given; the other three constructor arguments are null.
        VirtualEnvelopeLoader loader = new VirtualEnvelopeLoader(null, null, type, null);
        List<Long> ids = new ArrayList<>();
        for (MailDto mail : loader.sortEnvelopes(cached, refresh, page)) {
            ids.add(mail.getRevision());
        }
        return ids;
    }

    @Test
    public void unreadFolderFollowsARefreshAndAPage() {
        List<MailDto> cached = Arrays.asList(mail(1, 10, true, true, false, false), mail(2, 20, true, true, false, false));
        // Mail 2 comes back read, mail 3 is added unread and qualified, mail 4 is added unread but
        // not qualified.
        FolderRefreshWorker.Update refresh = FolderRefreshWorker.Update.builder()
                .updatedMails(Collections.singletonList(mail(2, 20, true, false, false, false)))   // 2 was read
                .addedMails(Arrays.asList(mail(3, 30, true, true, false, false),                   // new unread
                        mail(4, 40, false, true, false, false)))                                    // no envelope yet
                .build();
        // The fifth list carries the paged unread mail 5 and the last list the id 1, which the
        // loader takes as mail 1 leaving the folder.
        EnvelopePagingWorker.PagingUpdate page = new EnvelopePagingWorker.PagingUpdate(null, Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(),
                Collections.singletonList(mail(5, 5, true, true, false, false)),                    // paged unread
                Collections.singletonList(1L));                                                      // 1 is gone

        // Trace: 1 is removed by the page, 2 is now read, 4 is not qualified, leaving 3 (received
        // 30) ahead of 5 (received 5).
        assertEquals(Arrays.asList(3L, 5L), sorted(VirtualFolderType.UNREAD_TYPE, cached, refresh, page));
    }

    @Test
    public void flaggedAndAttachmentFoldersTestTheirOwnFlag() {
        List<MailDto> cached = Arrays.asList(mail(1, 10, true, true, false, false),
                mail(2, 20, true, false, true, false), mail(3, 30, true, false, false, true));
        // An empty refresh and a page built from null leave only the cached mails' own flags to
        // decide.
        FolderRefreshWorker.Update none = FolderRefreshWorker.Update.builder().build();
        EnvelopePagingWorker.PagingUpdate noPage = new EnvelopePagingWorker.PagingUpdate(null);

        // Mail 1 is only unread, 2 only flagged, 3 only with attachments, so each folder keeps
        // just the mail carrying its own flag.
        assertEquals(Collections.singletonList(2L), sorted(VirtualFolderType.FLAGGED_TYPE, cached, none, noPage));
        assertEquals(Collections.singletonList(3L), sorted(VirtualFolderType.ATTACHMENTS_TYPE, cached, none, noPage));
    }
}
