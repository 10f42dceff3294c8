/*
 * Loads everything shown for one mail and shapes its body for display. load resolves the MailDto,
 * then looks for a stored body. If one is found, body text, attachments and contacts come from the
 * local store; if not, they are fetched from the mail service, mapped, saved and returned. Each
 * step runs as a nested LoadRequest queued and awaited on a SimpleQueueWorker. prepareBody then
 * swaps an empty body for a no-content notice or an inline image, or narrows the attachments.
 */
package com.bravolio.mail.mail;

import android.content.Context;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.dto.MailMailContactDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.ComposeRecipientMapper;
import com.bravolio.mail.model.mapper.MailBodyMapper;
import com.bravolio.mail.model.mapper.MailItemMapper;
import com.bravolio.mail.model.mapper.RecipientEntryMapper;
import com.bravolio.mail.rto.MailAttachmentRto;
import com.bravolio.mail.rto.MailBodyRto;
import com.bravolio.mail.rto.MailContactRto;
import com.bravolio.mobile.oxmail.R;

import app.accountmanager.UserManager;
import app.mail.api.MailService;
import app.di.ServiceLocator;
import app.queue.SimpleQueueWorker;
import app.ids.MailSequence;
import app.util.HtmlUtils;
import app.util.ListUtils;
import app.util.UrlUtils;

import app.loader.LoadRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MailDetailTask extends LoadRequest<MailDetailTask.MailDetailResult> {
    /**
     * Static, so it is shared by every task; load returns it unchanged whenever loadingDone is
     * true.
     */
    public static MailDetailResult instance;
    SimpleQueueWorker mailStore;
    MailService mailService;
    SimpleQueueWorker contactStore;
    UserManager cacheService;
    MailSequence settings;

    Context context;

    /**
     * Set only through setLoading; isLoading reports it.
     */
    boolean loadingDone;

    final ConversationDto mailId;

    /**
     * Filled in by load before either loading path runs; the later helpers read it.
     */
    MailDto reference;
    /**
     * Holds the second mail's revision, or null, and decides how load looks up the mail.
     */
    Long folderId;

    public MailDetailTask(ConversationDto mail, MailDto mail2) {
        ServiceLocator.getInstance().injectMailViewTarget5(this);
        mailId = mail;
        folderId = (mail2 == null) ? null : mail2.getRevision();
    }


    /**
     * Replaces the stored body text with the string ContentLoadTask returns for the body id. Body
     * text goes through mailStore, while attachments and contacts go through contactStore.
     */
    private MailDetailResult loadFromCache(MailBodyDto body) {
        body.setBody(mailStore.queueAndWait(new ContentLoadTask(body.getId())));
        List<MailAttachmentDto> attachments = contactStore.queueAndWait(new AttachmentLoadTask(reference));
        List<MailContactDto> contacts = contactStore.queueAndWait(new ContactLoadTask(reference));

        return new MailDetailResult(mailId, reference, body, attachments, contacts);
    }


    public boolean isLoading() {
        return loadingDone;
    }


    @Override
    public MailDetailResult load() throws Exception {
        if (loadingDone) {
            return instance;
        }


        // A non-null folderId looks the mail up by that value; otherwise the conversation decides.
        if (folderId != null) {
            reference = contactStore.queueAndWait(new MailLoadTask(null, folderId));
        } else {
            reference = contactStore.queueAndWait(new MailLoadTask(mailId, null));
        }

        MailBodyDto body = contactStore.queueAndWait(new BodyLoadTask(reference));

        MailDetailResult result;

        // A body missing from the store sends the request to the server path, which also saves
        // what it fetches.
        if (body == null) {
            result = loadFromServer();
        } else {
            result = loadFromCache(body);
        }

        // Runs on both paths, so a cached body gets the same no-content and inline-image handling.
        prepareBody(result);

        return result;
    }


    public void setLoading(boolean b) {
        loadingDone = b;
    }


    public static class MailLoadTask extends LoadRequest<MailDto> {
        ConversationRepository mailService;
        final ConversationDto mailKey;
        final Long mailId;

        public MailLoadTask(ConversationDto mailKey, Long mailId) {
            ServiceLocator.getInstance().injectMailViewTarget6(this);
            this.mailKey = mailKey;
            this.mailId = mailId;
        }

        @Override
        public MailDto load() throws Exception {
            MailDto result;

            // Lookup order is the explicit id, then the conversation's mail id, then the first
            // mail for the conversation's revision. Finding none throws IllegalStateException, so
            // load fails instead of returning null.
            if (mailId != null) {
                result = mailService.findMail(mailId);
            }
            else {
                Long id = mailKey.getMailId();
                if (id != null) {
                    result = mailService.findMail(id);
                } else {
                    result = mailService.findFirstByConversationId(mailKey.getRevision());
                }
            }

            if (result == null) {
                throw new IllegalStateException("mail is not available anymore");
            }

            return result;
        }
    }


    private MailDetailResult loadFromServer() throws Exception {
        // Fetches by the mail's remote folder id and subject, escapes the body HTML, maps
        // attachments and reply-to contacts under the mail's revision, and saves them all before
        // building the result.
        MailBodyRto body = mailService.getMailBody(reference.getRemoteFolderId(), reference.getSubject());
        List<MailAttachmentRto> attachments = body.getAttachments();
        List<MailContactRto> replyTo = body.getReplyTo();
        MailBodyDto result = MailBodyMapper.bodyFromRto(body, reference.getRevision());
        String text = HtmlUtils.escapeHtml(body.getBody());
        result.setBody(text);
        List<MailAttachmentDto> localAttachments = MailItemMapper.attachmentsToMailItems(settings, attachments, reference.getRevision());
        List<MailContactDto> localContacts = ComposeRecipientMapper.contactsToRecipients(replyTo);
        // Reply-to contacts are linked with type 5, the type ContactLoadTask prefers.
        List<MailMailContactDto> entries = RecipientEntryMapper.toEntriesWithType(localContacts, 5, reference.getRevision());
        // save in db
        mailStore.queueAndWait(new SaveMailTask(result, localAttachments, localContacts, entries));
        List<MailContactDto> retval = new ArrayList<>();

        for (MailContactDto localContact : localContacts) {
            MailContactDto mailContactDto = ComposeRecipientMapper.copyRecipientWithType(localContact, 5);
            retval.add(mailContactDto);
        }

        // If the response has no reply-to contacts, it falls back to the contacts already stored
        // for this mail.
        if (retval.isEmpty()) {
            retval = contactStore.queueAndWait(new ContactLoadTask(reference));
        }

        // The result carries copies of the attachments that were queued for saving.
        List<MailAttachmentDto> retvalAttachments = MailItemMapper.copyMailItems(localAttachments);

        return new MailDetailResult(mailId, reference, result, retvalAttachments, retval);
    }


    public static class SaveMailTask extends LoadRequest<Void> {
        MailDataStore dataStore;

        final MailBodyDto body;
        final List<MailAttachmentDto> attachments;
        final List<MailContactDto> contacts;
        final List<MailMailContactDto> contactLinks;

        public SaveMailTask(MailBodyDto body, List<MailAttachmentDto> attachments, List<MailContactDto> contacts, List<MailMailContactDto> contactLinks) {
            ServiceLocator.getInstance().injectMailViewTarget4(this);
            this.body = body;
            this.attachments = attachments;
            this.contacts = contacts;
            this.contactLinks = contactLinks;
        }


        @Override
        public Void load() throws Exception {
            // The body row is saved first. Text goes to the cache only when non-null. Contacts and
            // their links are written only when the contact list is non-empty, so links are never
            // written alone.
            dataStore.saveBody(body);

            String cacheText = body.getBody();
            if (cacheText != null) {
                dataStore.updateCache(body.getId(), cacheText);
            }

            if (!contacts.isEmpty()) {
                dataStore.saveContacts(contacts, contactLinks);
            }

            if (!attachments.isEmpty()) {
                dataStore.saveAttachments(attachments);
            }

            return null;
        }
    }


    public static class BodyLoadTask extends LoadRequest<MailBodyDto> {
        MailDataStore dataStore;

        final MailDto reference;

        public BodyLoadTask(MailDto reference) {
            ServiceLocator.getInstance().injectMailViewTarget7(this);
            this.reference = reference;
        }


        @Override
        public MailBodyDto load() throws Exception {
            // Keyed by the mail's revision; a null return is what sends load to the server.
            return dataStore.getBody(reference.getRevision());
        }
    }


    public static class MailDetailResult {
        public final ConversationDto mailKey;
        public final MailDto reference;

        public final MailBodyDto body;
        /**
         * Not final because prepareBody may replace it with the filtered list.
         */
        public List<MailAttachmentDto> attachments;
        public final List<MailContactDto> contacts;

        public MailDetailResult(ConversationDto mailId, MailDto reference, MailBodyDto body, List<MailAttachmentDto> attachments, List<MailContactDto> contacts) {
            this.mailKey = mailId;
            this.reference = reference;
            this.body = body;
            this.attachments = attachments;
            this.contacts = contacts;
        }
    }


    public static class ContactLoadTask extends LoadRequest<List<MailContactDto>> {
        MailDataStore dataStore;

        final MailDto reference;

        public ContactLoadTask(MailDto reference) {
            ServiceLocator.getInstance().injectMailViewTarget2(this);
            this.reference = reference;
        }


        @Override
        public List<MailContactDto> load() throws Exception {
            // Contacts of any type other than 5 or 1 are dropped, and each list keeps the
            // getContacts order.
            List<MailContactDto> entries = dataStore.getContacts(reference.getRevision());
            List<MailContactDto> temp = new ArrayList<>();
            List<MailContactDto> contacts = new ArrayList<>();

            // contacts of type 5 win; type 1 is the fallback
            for (MailContactDto dto : entries) {
                if (dto.getType() == 5) {
                    contacts.add(dto);
                } else if (dto.getType() == 1) {
                    temp.add(dto);
                }
            }

            return contacts.isEmpty() ? temp : contacts;
        }
    }


    public static class AttachmentLoadTask extends LoadRequest<List<MailAttachmentDto>> {
        MailDataStore dataStore;

        final MailDto reference;

        public AttachmentLoadTask(MailDto reference) {
            ServiceLocator.getInstance().injectMailViewTarget(this);
            this.reference = reference;
        }


        @Override
        public List<MailAttachmentDto> load() throws Exception {
            return dataStore.getAttachmentsConverted(reference.getRevision());
        }
    }



    public static class ContentLoadTask extends LoadRequest<String> {
        MailDataStore dataStore;

        final long id;

        public ContentLoadTask(long id) {
            ServiceLocator.getInstance().injectMailViewTarget3(this);
            this.id = id;
        }


        @Override
        public String load() throws Exception {
            return dataStore.getCacheString(id);
        }
    }



    /**
     * True only when the body text is null or the caller counts it empty, and there is exactly one
     * attachment, with disposition "inline". A body with content, or two attachments, gives false.
     */
    private boolean hasInlineOnly(MailBodyDto mail, List<MailAttachmentDto> attachments, boolean hasBody) {
        String text = mail.getBody();
        boolean onlyInline = (text == null || hasBody) ? true : false;

        boolean l = (attachments.size() == 1) ? true : false;
        boolean attachmentInline = false;

        if (l) {
            attachmentInline = attachments.get(0).getDisposition().equals("inline");
        }

        return onlyInline && attachmentInline;
    }


    private void prepareBody(MailDetailResult result) {
        // The checks run in order. A lone inline attachment becomes an image body; an empty body
        // outside drafts becomes the no-content notice; anything else keeps its body and has its
        // attachments narrowed. Only the last branch filters attachments.
        boolean isEmpty = isBodyEmpty(result);

        if (hasInlineOnly(result.body, result.attachments, isEmpty)) {
            String html = buildAvatarHtml(result.attachments);
            result.body.setNoContentBody(false);
            result.body.setBody(html);
        } else if (shouldShowNoContent(result)) {
            result.body.setNoContentBody(true);

            String html = buildNoContentHtml();
            result.body.setBody(html);
        } else {
            result.body.setNoContentBody(false);
            result.attachments = filterAttachments(result.attachments);
        }
    }


    private List<MailAttachmentDto> filterAttachments(List<MailAttachmentDto> attachments) {
        // Keeps attachments whose disposition is exactly "attachment"; inline ones and those with
        // a null disposition are dropped.
        return ListUtils.filterList(attachments, dto -> "attachment".equals(dto.getDisposition()));
    }


    private String buildNoContentHtml() {
        // Wraps the localized no-content string in a div colored with the secondary text color,
        // then escapes the HTML.
        String string = context.getString(R.string.mail_nocontent);
        return HtmlUtils.escapeHtml(String.format("<div style='color:%1$s;'>%2$s</div>", getTextColor(), string));
    }


    // mails in the drafts folder never get the no-content notice
    private boolean shouldShowNoContent(MailDetailResult result) {
        Folder folder = cacheService.findFolderByType(Folder.FolderType.DRAFTS);
        if ((folder != null) && (folder.getId() == reference.getFolderId())) {
            return false;
        }

        return isBodyEmpty(result);
    }


    private String buildAvatarHtml(List<MailAttachmentDto> attachments) {
        // Uses the first attachment's download URL, resolved against the base URL, as the image
        // source.
        return HtmlUtils.escapeHtml(String.format("<div><img class='ox-mail-request-from-host' src='%s'/></div>", UrlUtils.withBaseUrl(attachments.get(0).getDownloadUrl())));
    }


    private String getTextColor() {
        // The mask drops the alpha byte, so 0xFF757575 gives "#757575".
        return "#" + Integer.toHexString(context.getResources().getColor(R.color.text_secondary) & 0x00ffffff);
    }


    private boolean isBodyEmpty(MailDetailResult result) {
        String html = result.body.getBody();
        return isHtmlEmpty(html);
    }


    private boolean isHtmlEmpty(String html) {
        // A null body counts as empty.
        if (html == null) {
            return true;
        }

        // Non-whitespace between the body tags, even a tag such as "<br>", counts as content,
        // while "<body> </body>" is empty under the next check. Without DOTALL, "." stops at line
        // breaks, so HTML spread over several lines skips both patterns and reaches the trim
        // check.
        if (Pattern.matches(".*<body.*>.*\\S+.*<.*body>.*", html)) {
            return false;
        }

        if (Pattern.matches(".*<body.*>.*<.*body>.*", html)) {
            return true;
        }

        html = html.replace("\\r", "");
        html = html.replace("\\n", "");
        html = html.trim();

        return html.isEmpty();
    }
}
