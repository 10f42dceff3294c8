/*
 * Each body test builds a MailDetailTask for mail 11 and replaces its stores with one mocked
 * SimpleQueueWorker, then calls load. The mock answers each request by its class: the mail, an
 * empty body row, the stored text, or the attachment parts, and an empty list for anything else.
 * Folder id 4 is registered as the drafts folder, so passing DRAFTS or INBOX as the mail's folder
 * selects the drafts branch or not. The teaser test calls HtmlPreview directly with a supplier for
 * the length limit.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.HtmlPreview;

import app.accountmanager.UserManager;
import app.queue.SimpleQueueWorker;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;

/**
 * How a stored mail body is shaped for the mail screen (MailDetailTask, bodies are kept
 * entity-escaped and the page unescapes them) and how a teaser is cut from a body (HtmlPreview).
 */
@RunWith(RobolectricTestRunner.class)
public class MailBodyRulesTest {
    /**
     * DRAFTS must match the id of the folder that findFolderByType returns below; INBOX only needs
     * to differ from it.
     */
    private static final long DRAFTS = 4L;
    private static final long INBOX = 1L;

    @Test
    public void aBodyWithContentKeepsOnlyRealAttachments() {
        // The inline logo.png is dropped and report.pdf is kept, leaving one attachment; the body
        // stays exactly as stored.
        MailDetailTask.MailDetailResult result = load(INBOX, escaped("<p>Hi</p>"),
                part("logo.png", "inline"), part("report.pdf", "attachment"));

        assertEquals(escaped("<p>Hi</p>"), result.body.getBody());
        assertFalse(result.body.isNoContentBody());
        assertEquals(1, result.attachments.size());
        assertEquals("report.pdf", result.attachments.get(0).getFilename());
    }

    @Test
    public void anEmptyBodyWithOneInlinePartShowsThatImage() {
        // A blank body ("  ") counts as empty. Its single inline part becomes an img tag that
        // points at the part's download URL.
        MailDetailTask.MailDetailResult result = load(INBOX, "  ", part("photo.jpg", "inline"));

        String html = StringEscapeUtils.unescapeHtml4(result.body.getBody());
        assertTrue(html, html.contains("<img class='ox-mail-request-from-host' src='https://mail.example/dl/photo.jpg'/>"));
        assertFalse(result.body.isNoContentBody());
    }

    @Test
    public void anEmptyBodyGetsTheNoContentNoticeExceptInDrafts() {
        MailDetailTask.MailDetailResult inbox = load(INBOX, null);
        MailDetailTask.MailDetailResult draft = load(DRAFTS, null);

        assertTrue(inbox.body.isNoContentBody());
        // Bodies stay entity-escaped, so the notice is searched for after unescaping.
        assertTrue(StringEscapeUtils.unescapeHtml4(inbox.body.getBody()).contains(">This message has no content</div>"));
        assertFalse(draft.body.isNoContentBody());
        // In drafts an empty body is neither replaced nor flagged: it stays null.
        assertEquals(null, draft.body.getBody());
    }

    @Test
    public void aTeaserIsTheTextOfTheEscapedHtmlCutAtTheLimit() {
        String html = escaped("<html><head><style>p{color:red}</style></head><body><p>Fish and chips</p><p>at noon</p></body></html>");

        // With a limit of 40, the style text is dropped and the two paragraphs are joined by a
        // space. With 8, "Fish and chips at noon" is cut to its first 8 characters, "Fish and".
        assertEquals("Fish and chips at noon", HtmlPreview.htmlToPreview(html, () -> 40));
        assertEquals("Fish and", HtmlPreview.htmlToPreview(html, () -> 8));
    }

    private static String escaped(String html) {
        return StringEscapeUtils.escapeHtml4(html);
    }

    private static MailAttachmentDto part(String name, String disposition) {
        // The download URL is built from the name, so the inline-image test can predict the img
        // src.
        return MailAttachmentDto.newBuilder().filename(name).disposition(disposition)
                .downloadUrl("https://mail.example/dl/" + name).build();
    }

    /** MailDetailTask.load for a mail in the given folder whose body is stored (cache path). */
    private static MailDetailTask.MailDetailResult load(long folderId, String storedText, MailAttachmentDto... parts) {
        MailDto mail = MailDto.builder().id(11L).folderId(folderId).conversationId(5L).build();
        MailDetailTask task = new MailDetailTask(new ConversationDto(), mail);
        SimpleQueueWorker store = Mockito.mock(SimpleQueueWorker.class);
        // One answer serves every request; instanceof picks the value by the request's class.
        Mockito.when(store.queueAndWait(any())).thenAnswer(call -> {
            Object request = call.getArgument(0);
            if (request instanceof MailDetailTask.MailLoadTask) {
                return mail;
            } else if (request instanceof MailDetailTask.BodyLoadTask) {
                return MailBodyDto.builder().id(11L).build();
            } else if (request instanceof MailDetailTask.ContentLoadTask) {
                return storedText;
            } else if (request instanceof MailDetailTask.AttachmentLoadTask) {
                // A mutable copy on each call, so a caller that removes entries does not hit the
                // fixed-size list that Arrays.asList returns.
                return new ArrayList<>(Arrays.asList(parts));
            }
            return Collections.emptyList();
        });
        UserManager folders = Mockito.mock(UserManager.class);
        Folder drafts = new Folder();
        drafts.setId(DRAFTS);
        Mockito.when(folders.findFolderByType(Folder.FolderType.DRAFTS)).thenReturn(drafts);
        // The same mock serves mail and contact requests; any request it does not know gets the
        // empty list.
        task.mailStore = store;
        task.contactStore = store;
        task.cacheService = folders;
        task.context = RuntimeEnvironment.getApplication();
        try {
            return task.load();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
