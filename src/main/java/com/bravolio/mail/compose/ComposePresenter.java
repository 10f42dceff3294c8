/*
 * Loads the account a compose screen writes from, then either loads an existing message or starts
 * a new one, saves drafts and hands mail to the outbox. bindListener stores the view and, when a
 * login session exists, attaches attachmentListener while an upload runs and accountListener
 * otherwise. A loaded account reaches onMailReady, which picks currentMail once and then either
 * shows an empty HTML draft or subscribes mailServiceListener for the mail bound by loadMail.
 * Callbacks that report results go to the single view field, so the view must be bound before they
 * fire.
 */
package com.bravolio.mail.compose;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.mail.MailAccessor;
import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.mail.MailDetailFactory;
import com.bravolio.mail.model.Config;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.base.MailBodyBase;
import com.bravolio.mail.model.mapper.AliasMapper;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.UserManager;
import app.util.IterableUtils;
import app.compose.InlineResource;
import app.di.ServiceLocator;
import app.mail.draft.DraftManager;
import app.network.session.BaseMailSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This  presenter is responsible for loading the current account and primary mailstore and provide
 * methods for loading and saving draft of an email.
 */
public class ComposePresenter implements ComposeContract {

    /**
     * Field names do not match their types: draftStore is a UserManager, eventBus a DraftManager
     * and sendSettings a BaseMailSession.
     */
    com.bravolio.mail.outbox.OutboxModel outboxManager;
    UserManager draftStore;
    AccountFolderLoader accountManager;
    MailDetailFactory mailManager;
    com.bravolio.mail.mail.MailController mailService;
    MailAccessor attachmentManager;
    DraftManager eventBus;
    SettingsPreferences settings;
    BaseMailSession sendSettings;
    OutboxCache fileCache;

    com.bravolio.mail.compose.ComposeContract.ComposeListener view;
    /**
     * Account the draft is written from, chosen once in onMailReady. It is null until then, which
     * notifyNoMail, findFolder and hasCurrentMail test, while getSubject assumes it is set.
     */
    com.bravolio.mail.dto.AccountDto currentMail;
    /**
     * Set by loadMail and saveDraft and unboxed in onMailReady, so it must be non-null before an
     * account loads.
     */
    private Integer composeType;
    private List<InlineResource> inlineImages = new ArrayList<>();
    /**
     * True when the loaded account was primary; isSharedAccount returns it.
     */
    boolean isReadOnly;

    public ComposePresenter() {
        ServiceLocator.getInstance().injectComposeTarget2(this);
    }

    /**
     * Appends the account's primary address and then, for a primary account only, its alias
     * addresses in natural String order; it returns the list it was given. Example: a primary
     * account with aliases "b" and "a" appends the primary address, then "a", then "b".
     */
    private static List<String> addAddresses(com.bravolio.mail.dto.AccountDto account, List<String> list) {
        list.add(account.getPrimaryAddress());
        if (account.isPrimary()) {
            List<String> aliasAddresses = AliasMapper.getAliasAddresses(account.getAliases());
            Collections.sort(aliasAddresses);
            list.addAll(aliasAddresses);
        }
        return list;
    }

    /**
     * Acts only while no account has been chosen; once currentMail is set, a late load failure is
     * ignored.
     */
    private void notifyNoMail() {
        if (currentMail != null) {
            return;
        }
        view.onSendStarted();
    }

    private void notifyLoadStarted() {
        view.onLoadStarted();
    }

    /**
     * Example: "Best\nTeam" becomes "Best<br>Team", so a plain-text signature keeps its line
     * breaks in an HTML body.
     */
    private String toHtml(String input) {
        return input.replace("\n", "<br>");
    }

    /**
     * Reads the user manager's selected account, which may differ from the currentMail chosen in
     * onMailReady.
     */
    public AccountDto getCurrentMail() {
        return draftStore.getSelectedAccount();
    }

    protected MailController getMailService() {
        return this.mailService;
    }

    AccountFolderLoader.AccountFormListener accountListener = new AccountFolderLoader.AccountFormListener() {
        @Override
        public void onAccountLoaded(com.bravolio.mail.dto.AccountDto accountDto) {
            onMailReady(accountDto);
        }

        @Override
        public void onLoadFailed(com.bravolio.mail.dto.AccountDto accountDto, Throwable throwable) {
            // A failure reaches the view only when there is no account or the account is not
            // qualified, and then only if no account was chosen yet.
            if (accountDto == null || !accountDto.isQualified()) {
                notifyNoMail();
            }
        }

        @Override
        public void onLoadStarted() {
            // no-op
        }

        @Override
        public void onAccountNotFound() {
            // no-op
        }
    };

    public void onMailReady(com.bravolio.mail.dto.AccountDto dto) {
        // The first loaded account wins; later loads return before touching the view.
        if (currentMail != null) {
            return;
        } else {
            // A primary account is used as it is; any other account is replaced by the user
            // manager's primary account.
            if (dto.isPrimary()) {
                currentMail = dto;
                isReadOnly = true;
            } else {
                currentMail = draftStore.getPrimaryAccount();
                isReadOnly = false;
            }
        }
        view.onSent();
        view.onHideProgress();
        // Type 0 needs no stored mail, so the view gets all-null mail data and an empty text/html
        // body. Other types subscribe to the mail controller, whose listener forwards the mail
        // bound in loadMail. If composeType is still null, unboxing it here throws
        // NullPointerException.
        if (composeType == 0) {
            view.onMailLoaded(null, null, null, null, null, null);
            MailBodyBase.MailBodyBaseBuilder baseBuilder = MailBodyDto.builder();
            baseBuilder.body("");
            // The cast relies on MailBodyDto.builder returning a MailBodyDtoBuilder, even though
            // the variable is typed as the base builder.
            MailBodyDto.MailBodyDtoBuilder mailBodyBuilder = (MailBodyDto.MailBodyDtoBuilder) baseBuilder;
            mailBodyBuilder.bodyType("text/html");
            MailBodyDto mailBodyDto = mailBodyBuilder.build();
            view.onDraftLoaded(mailBodyDto, null, null);
        } else {
            this.mailService.addListener(mailServiceListener);
        }
    }

    MailController.MailControllerListener mailServiceListener = new MailController.MailControllerListener() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onMailLoaded(com.bravolio.mail.dto.MailDto mailDto, List<MailAttachmentDto> attachments, List<com.bravolio.mail.dto.MailContactDto> toList, List<com.bravolio.mail.dto.MailContactDto> ccList, List<com.bravolio.mail.dto.MailContactDto> bccList, List<com.bravolio.mail.dto.MailContactDto> fromList) {
            view.onMailLoaded(mailDto, attachments, toList, ccList, bccList, fromList);
        }

        @Override
        public void onError(Throwable ex) {
            view.onLoadFailed(ex);
        }

        @Override
        public void onBodyLoaded(MailBodyDto mailDto, List<MailAttachmentDto> attachments, List<com.bravolio.mail.dto.MailContactDto> toList) {
            view.onDraftLoaded(mailDto, attachments, toList);
        }

        @Override
        public void onFailure() {
            // onFailure maps to notifyLoadStarted, that is, to the view's onLoadStarted.
            notifyLoadStarted();
        }

        @Override
        public void onLoadFinished() {

        }

        @Override
        public void onOffline() {

        }
    };

    MailAccessor.AttachmentListener attachmentListener = new MailAccessor.AttachmentListener() {
        @Override
        public void onSaveFailed(Throwable throwable) {
            view.onSaveFailed(throwable);
        }

        @Override
        public void onSaved() {
            view.onSaved();
        }

        @Override
        public void onDraftSaved(com.bravolio.mail.dto.MailDto mailDto) {
            // After a draft save, the saved mail is reloaded as compose type 3, with its date,
            // conversation id and revision passed as loadMail's three ids. The account listener is
            // then registered again with the account loader.
            loadMail(mailDto.getDate(), mailDto.getConversationId(), mailDto.getRevision(), 3);
            accountManager.setListener(accountListener);
        }

        @Override
        public void onLoadStarted() {
            notifyLoadStarted();
        }
    };

    @Override
    public void cancelOperations() {
        // An editable account loader is refreshed; otherwise pending attachment uploads are
        // cancelled.
        if (accountManager.isEditable()) {
            accountManager.refresh();
        } else {
            attachmentManager.cancelUploads();
        }
    }

    @Override
    public void detach() {
        this.view = null;
        this.mailService.cancel();
        this.accountManager.detach();
    }

    @Override
    public void release(boolean removeDraft) {
        this.mailService.setActive(removeDraft);
        this.attachmentManager.onDestroy();
    }

    @Override
    public AccountDto getDefaultMailAccount() {
        return draftStore.getPrimaryAccount();
    }

    @Override
    public boolean hasDraft() {
        // True when the user manager holds a Drafts folder.
        return draftStore.findFolderByType(Folder.FolderType.DRAFTS) != null;
    }

    @Override
    public Long getQuotaLimit() {
        Config config = draftStore.getConfig();
        // With no config there is no known limit, so null is returned; getDraftLimit does the
        // same, and isAutoSaveEnabled returns false.
        if (config == null) return null;

        return config.getMaxUploadSize();
    }

    @Override
    public File getCacheFile(String id) {
        return fileCache.getFile(id);
    }

    @Override
    public void addListener(DraftManager.DraftListener listener) {
        eventBus.reserveIds(listener);
    }

    @Override
    public List<MailAttachmentDto> getInlineImages(String html) {
        // Builds an inline attachment for each stored inline resource whose cid occurs in html. A
        // null html or null cid matches nothing, so a null html returns an empty list. Size is the
        // length of the file at resource.getUrl(), and File.length reports 0 for a missing file.
        List<MailAttachmentDto> inlineImages = new ArrayList<>();
        for (InlineResource resource : ComposePresenter.this.inlineImages) {
            String cid = resource.getCid();
            if (html != null && cid != null && html.contains(cid)) {
                File localFile = new File(resource.getUrl());
                MailAttachmentDto.MailAttachmentDtoBuilder<?, ?> builder = MailAttachmentDto.newBuilder();
                builder.filename(resource.getOriginalFileName());
                builder.size(localFile.length());
                builder.contentType(resource.getContentType());
                builder.path(resource.getFilePath());
                builder.disposition("inline");
                MailAttachmentDto inline_attachment = builder.build();
                inlineImages.add(inline_attachment);
            }
        }
        return inlineImages;
    }

    @Override
    public List<String> getAllRecipients() {
        AccountDto currentMail = getCurrentMail();
        List<String> recipients = new ArrayList<>();
        addAddresses(currentMail, recipients);
        List<AccountDto> allMails = this.draftStore.getAccounts();
        for (AccountDto mailAccount : allMails) {
            // After the current account's addresses, every other primary account adds its own;
            // equals decides which entry is the current account.
            if (!mailAccount.equals(currentMail) && mailAccount.isPrimary()) {
                addAddresses(mailAccount, recipients);
            }
        }
        return recipients;
    }

    @Override
    public boolean isSharedAccount() {
        return isReadOnly;
    }

    @Override
    public void loadMail(long mailId, long folderId, long parentId, Integer composeType) {
        // composeType is stored first because onMailReady reads it when the account arrives.
        this.composeType = composeType;
        mailService = getMailService();
        mailService.bindMail(mailId, folderId, parentId);
    }

    @Override
    public void addInlineImage(InlineResource image) {
        this.inlineImages.add(image);
    }

    @Override
    public Boolean isAutoSaveEnabled() {
        Config config = draftStore.getConfig();
        if (config == null) return false;

        return config.isDeleteDraftOnTransport();
    }

    @Override
    public String getSignature() {
        boolean signatureEnabled = settings.getSignatureEnabled();
        // With the switch off or no stored signature, this returns an empty string rather than
        // null.
        if (signatureEnabled && settings.hasSignature()) {
            return toHtml(settings.getSignature());
        }
        return "";
    }

    @Override
    public Folder findFolder(final Folder.FolderType folderType) {
        // Searches only the chosen account's folders and returns the first whose type equals
        // folderType. It returns null when nothing matches or no account is chosen.
        if (currentMail == null || currentMail.getFolders() == null) {
            return null;
        }
        return IterableUtils.findFirstMatch(currentMail.getFolders().values(), new Predicate<Folder>() {
            @Override
            public boolean apply(Folder folder) {
                return Objects.equal(folder.getFolderType(), folderType);
            }
        }).orNull();
    }

    @Override
    public void saveDraft(String subject, String body, Integer composeType) {
        this.composeType = composeType;
        attachmentManager.save(subject, body);
    }

    @Override
    public Long getDraftLimit() {
        Config config = draftStore.getConfig();
        if (config == null) return null;

        return config.getMaxUploadAttachmentSize();
    }

    @Override
    public void sendMail(com.bravolio.mail.dto.MailDto dto, boolean deleteAfterSent) {
        // Forwards to the outbox model's removeMail with a fixed true as the second argument and
        // the caller's flag as the third.
        outboxManager.removeMail(dto, true, deleteAfterSent);
    }

    @Override
    public boolean isUploading() {
        return attachmentManager.isUploading();
    }

    @Override
    public void attachFiles(long conversationId, com.bravolio.mail.dto.MailDto dao, String toString, List<com.bravolio.mail.dto.MailContactDto> recipients, List<MailAttachmentDto> attachments) {
        outboxManager.addMail(conversationId, dao, toString, recipients, attachments);
    }

    @Override
    public void bindListener(ComposeListener listener) {
        this.view = listener;

        // Without a login session the view is told that loading finished, and no listener is
        // attached, so this call starts no account or mail load.
        if (!sendSettings.hasLoginSession()) {
            listener.onLoadFinished();
            return;
        }
        // During an upload the attachment listener is bound instead of the account listener; its
        // onDraftSaved later registers the account listener.
        if (attachmentManager.isUploading()) {
            attachmentManager.bind(attachmentListener);
        } else {
            accountManager.setListener(accountListener);
        }
    }

    @Override
    public boolean hasCurrentMail() {
        return currentMail != null;
    }

    @Override
    public String getSubject() {
        // Throws NullPointerException when no account has been chosen; check hasCurrentMail first.
        return currentMail.getPrimaryAddress();
    }

    @Override
    public boolean isComposeAllowed() {
        return draftStore.isSelectedAccountPrimary();
    }
}
