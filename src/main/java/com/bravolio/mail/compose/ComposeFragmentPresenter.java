/*
 * Runs the compose screen between ComposeFragment, the ComposeContract model and the JavaScript
 * editor reached through MailJsBridge. initForMail records the compose mode, ids and limits and
 * asks the model to load the mail. startLoading binds a listener whose callbacks fill the view's
 * recipients, subject and attachments. sendMessage and saveDraft must both arrive before
 * applyReplyTemplate builds the editor's init script, and it runs only once. Sending and draft
 * saving each first request the editor html under a registered call id. The html comes back
 * through setSubject, which sends, or setTitle, which saves. Saves and sends are queued as pending
 * actions on the PendingActionManager, and the drafts folder's envelope list and total are edited
 * in place.
 */
package com.bravolio.mail.compose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bravolio.mail.action.ConditionalAction;
import com.bravolio.mail.action.ConversationRebuildAction;
import com.bravolio.mail.action.ForwardReplyAction;
import com.bravolio.mail.action.DeleteAction;
import com.bravolio.mail.action.DeleteMoveConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex;
import com.bravolio.mail.action.DeleteMoveMailsIndex;
import com.bravolio.mail.action.DeleteMoveMailsSourceFilter;
import com.bravolio.mail.action.MarkAnsweredAction;
import com.bravolio.mail.action.DeleteMoveMailsTargetFilter;
import com.bravolio.mail.action.FolderCountAdjustAction;
import com.bravolio.mail.action.FolderScopedAction;
import com.bravolio.mail.action.PendingAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.action.QuietMailAction;
import com.bravolio.mail.action.SaveDraftAction;
import com.bravolio.mail.action.SendDraftAction;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.conversation.ConversationMailsModel;
import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.mail.MailViewHolder;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.mapper.ComposeRecipientMapper;
import com.bravolio.mail.model.mapper.MailEntityFactory;
import com.bravolio.mail.model.mapper.MailMapper;
import com.bravolio.mail.model.mapper.MailStubMapper;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import app.compose.ComposeDraftView;
import app.compose.InlineResource;
import app.compose.MailJsBridge;
import app.config2.IntValue;
import app.contacts.ContactIdLookup;
import app.contacts.ContactKeyCodec;
import app.contacts.ContactUriBuilder;
import app.date.DateFormatter;
import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;
import d.j.a.errors.AuthException;
import d.j.a.errors.DownloadException;
import d.j.a.errors.ParseException;
import d.j.a.errors.SessionException;
import d.j.a.errors.StorageException;
import d.j.a.errors.UploadException;
import app.events.SequenceNumber;
import app.filter.DualList;
import app.ids.FolderSequence;
import app.mail.draft.DraftManager;
import app.mail.draft.DraftSnapshot;
import app.mail.sort.MailModelOrderComparator;
import app.util.ContactUtils;
import app.util.HtmlUtils;
import app.util.ToastFactory;
import app.util.TouchSimulator;
import app.util.UriUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * The overrides serve two roles. The ComposeDraftView methods take the editor's callbacks, and the
 * AutocompleteListener methods take the recipient suggestions and attachment rows.
 */
public class ComposeFragmentPresenter implements AutocompleteListener, ComposeDraftView {
    public MailViewHolder mailFragment;
    /**
     * Set by the first applyReplyTemplate call; any later call returns at once.
     */
    boolean initialized;
    private String quotedId;
    private String quotedContent;
    private int displayMode;
    /**
     * sourceReady and otherSourceReady are set by sendMessage and saveDraft. Whichever of the two
     * arrives second runs applyReplyTemplate.
     */
    private boolean sourceReady;
    private boolean otherSourceReady;
    /**
     * Set once sendMail has run. From then on shouldAutoSave is false.
     */
    private boolean sent;

    // CURRENT STATE
    Integer composeMode;
    /**
     * The loaded mail's revision. saveDraft then sets it to the saved draft's mail id.
     */
    Long parentId;
    /**
     * Starts as the conversationId given to initForMail, and -1 means no draft. saveDraft then
     * sets it to the draft's conversation id.
     */
    long draftId;
    private List<MailContactDto> toRecipients;
    private List<MailContactDto> ccRecipients;
    private List<MailContactDto> replyRecipients;
    protected MailDto currentMail;
    /**
     * The fields as they were at the last baseline or save. setTitle compares against it to skip
     * unchanged auto-saves.
     */
    DraftSnapshot lastQuery;
    boolean sendInProgress;
    /**
     * Set by handleIncomingIntent. The next setBody clears lastQuery instead of taking a baseline,
     * so the following setTitle always saves.
     */
    boolean skipNextDraftSave;
    private boolean closing;
    boolean showingPreview = false;
    /**
     * True for an explicit save, false for the auto-saves on stop or close. setTitle skips the
     * unchanged check only when it is true, and updateDraftInList installs a placeholder list only
     * when it is true.
     */
    private boolean savingDraft;

    MailJsBridge webBridge;
    ComposeContract.ComposeListener loadListener;
    ComposeFragment view;

    EventBus eventBus;
    ContactIdLookup contactResolver;
    ContactKeyCodec resourceLoader;
    ContactUriBuilder avatarLoader;
    /**
     * Recipients collected at the last save or send. They are passed to the draft and send
     * actions.
     */
    List<MailContactDto> selectedRecipients = new ArrayList<>();
    /**
     * When false, an empty subject stops the send with a dialog. The dialog's Send button sets it
     * true.
     */
    Boolean emptySendAllowed = false;
    /**
     * Set through setSending and read by isSending. Auto-saves happen only while it is true.
     */
    boolean dirty = false;
    /**
     * Set by showProgress. openFilePicker consumes it once to tap the editor below the header.
     */
    private boolean pendingScroll = false;
    ComposeContract composeModel;
    private boolean busy = false;
    private ConversationMailsModel conversationThread;
    /**
     * attachmentLimit is the byte ceiling for addAttachments. messageLimit is passed to
     * AttachmentLoader. Both are set by updateLimits.
     */
    long attachmentLimit;
    long messageLimit;
    /**
     * The presenter's attachment list. The view gets it through setAttachments and copies it into
     * its own list.
     */
    List<MailAttachmentDto> attachments = new ArrayList<>();
    /**
     * Html or escaped text for a new mail's body. It is filled by share intents or mailto, and on
     * send it is replaced by the editor's html.
     */
    String body = "";
    EmailValidator addressBook;
    FolderSequence accountRegistry;
    PendingActionManager actionQueue;
    FolderEnvelopesFactory folderRepository;
    OutboxCache attachmentCache;
    ConversationModelFactory conversationFactory;
    DateFormatter signatureProvider;
    ToastFactory userSettings;
    RecipientSearcher composeHelper;
    IntValue accountStore;
    SettingsPreferences preferences;
    MailToParser mailtoParser;

    public ComposeFragmentPresenter(ComposeFragment view) {
        // Injection comes first because this constructor ends by calling composeHelper.
        // mailFragment depends on the fragment having been injected before it created this
        // presenter.
        ServiceLocator.getInstance().injectComposeTarget5(this);
        this.mailFragment = view.getViewComponent();
        this.webBridge = mailFragment.getBinder();
        this.view = view;
        // Bound to the model in startLoading. Its callbacks run for every load of the mail.
        loadListener = new ComposeContract.ComposeListener() {

            @Override
            public void onLoadStarted() {
                // A load start shows the generic error toast and finishes the activity.
                view.showInvalidMailAndClose();
            }

            @Override
            public void onLoadFinished() {
                // Finishes this screen, then launches the app's entry activity.
                view.finish();
                view.openAccountSetup();
            }

            @Override
            public void onMailLoaded(MailDto currentMail, List<MailAttachmentDto> mailAttachments, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> replyRecipients, List<MailContactDto> bcc) {
                ComposeFragmentPresenter.this.currentMail = currentMail;
                if (currentMail != null)
                    parentId = currentMail.getRevision();

                ComposeFragmentPresenter.this.toRecipients = to;
                ComposeFragmentPresenter.this.ccRecipients = cc;
                ComposeFragmentPresenter.this.replyRecipients = replyRecipients;

                String subject = "";

                // Unboxes composeMode, which initForMail sets before startLoading binds this
                // listener. Mode 1 takes the forward prefix, modes 2 and 3 the reply prefix, and
                // other modes no prefix.
                switch (composeMode) {
                    case 1:
                        subject = getStringFromActivity(view, R.string.compose_forward) + ": ";
                        break;
                    case 2:
                        subject = getStringFromActivity(view, R.string.compose_reply) + ": ";
                        break;
                    case 3: {
                        subject = getStringFromActivity(view, R.string.compose_reply) + ": ";
                        List<MailContactDto> replyCc = excludeSelf(replyRecipients); // Removing oneself from the ReplyTo list of suggestions
                        view.addCcContacts(replyCc);
                        enterEditMode();
                        break;
                    }
                    case 4:
                    case 5: {
                        // For modes 4 and 5 the lists move up one slot. to selects the sender, cc
                        // fills To, replyRecipients fills Cc and bcc fills Bcc. Edit mode opens
                        // only when Cc or Bcc has someone.
                        view.setFromSelection(to);
                        view.addToContacts(cc);
                        view.addCcContacts(replyRecipients);
                        view.addBccContacts(bcc);
                        if (!replyRecipients.isEmpty() || !bcc.isEmpty())
                            enterEditMode();

                        if (currentMail != null)
                            view.setReceipt(currentMail.getRequestReceipt());
                        break;
                    }
                }
                // The subject is the prefix plus the mail title. For example, mode 2 with title
                // "Budget" gives the reply string, ": " and "Budget". Modes 0, 4 and 5 use the
                // title alone.
                if (currentMail != null) {
                    subject += currentMail.getTitle();
                    view.setSubject(subject);
                }
                // Attachments are carried over only for modes 1, 4 and 5; replies start without
                // them.
                if (mailAttachments != null && (composeMode == 1 || composeMode == 4 || composeMode == 5)) {
                    ComposeFragmentPresenter.this.attachments = new ArrayList<>(mailAttachments);
                    view.setAttachments(attachments);
                }
                // Re-enables the menu that startLoading disabled.
                view.setMenuItemsEnabled(true);
            }

            @Override
            public void onHideProgress() {
                view.hideError();
                // The body shows its loading state while the model is still uploading.
                boolean uploading = composeModel.isUploading();
                view.setBodyLoading(uploading);

            }

            @Override
            public void onLoadFailed(Throwable e) {
                // Hides the body loading and shows the error group with its retry button.
                clearFields();
            }

            @Override
            public void onDraftLoaded(MailBodyDto mailWithBody, List<MailAttachmentDto> mailAttachmentList,
                                      List<MailContactDto> replyRecipients) {
                mailWithBody.setReplyTo(replyRecipients);
                // Passes the lists stored by onMailLoaded, not the replyRecipients parameter,
                // which only goes into the body's reply-to.
                view.setupWebClientsWithRecipients(composeMode, mailWithBody, currentMail, toRecipients, ccRecipients, ComposeFragmentPresenter.this.replyRecipients);
                if (mailAttachmentList != null && (composeMode == 1 || composeMode == 4 || composeMode == 5)) {
                    attachments = new ArrayList<>(mailAttachmentList);
                    view.setAttachments(attachments);
                }
            }

            @Override
            public void onSaved() {
                // A save reported by the model shows the progress overlay.
                view.showProgress();
            }

            @Override
            public void onSendStarted() {
                // A send start hides progress and shows the compose error group.
                view.hideProgress();
                view.showComposeError();
            }

            @Override
            public void onSent() {
                // Runs the same setup as a load that finds the mail at once: sender spinner,
                // incoming intent and header.
                refreshComposeState();
            }


            @Override
            public void onSaveFailed(Throwable e) {
                view.hideProgress();
                view.showComposeError();
            }

        };
        // Suggestions start loading at construction, before any input.
        composeHelper.loadSuggestions();

    }
    /**
     * Reads the chip texts trimmed, at the moment the draft ids are reserved, not when the html
     * was requested.
     */
    private void saveDraftFromResult(DraftManager.IdReservation ids, String html) {
        String to = view.getToText().trim();
        String cc = view.getCcText().trim();
        String bcc = view.getBccText().trim();
        saveDraft(ids, to, cc, bcc, html);
    }
   /**
    * One snapshot of every field a draft holds. setTitle and setBody compare it with lastQuery
    * through isDifferentFrom.
    */
   private DraftSnapshot buildQuery(String html, List<MailAttachmentDto> inlineAttachments) {
        String subject = view.getSubject().trim();
        String fromAddress = view.getSelectedFrom();
        String to = view.getToText().trim();
        String cc = view.getCcText().trim();
        String bcc = view.getBccText().trim();
        boolean requestReceipt = view.isReceiptChecked();
        return new DraftSnapshot(subject, fromAddress, to, cc, bcc, html, inlineAttachments, requestReceipt);
    }
    private int totalAttachmentCount(List<MailAttachmentDto> incoming) {
        return attachments.size() + incoming.size();
    }

    /**
     * Sums the sizes of the current and incoming attachments and adds 1048576. For example, two
     * files of 300000 bytes plus one of 400000 give 1000000 + 1048576 = 2048576, and
     * addAttachments rejects that above attachmentLimit.
     */
    private int totalAttachmentBytes(List<MailAttachmentDto> incoming) {
        int bytes = 0;
        for (MailAttachmentDto dto : attachments) bytes += dto.getSize();
        for (MailAttachmentDto dto : incoming) bytes += dto.getSize();
        return bytes + 1048576;
    }
    private void applyShareIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Extras are non-null here, since hasTextExtra checked them. A missing subject sets a null
        // subject.
        String subject = extras.getString(Intent.EXTRA_SUBJECT);
        view.setSubject(subject);

        body = HtmlUtils.escapeHtml(extras.getString(Intent.EXTRA_TEXT));

        String[] emails = extras.getStringArray(Intent.EXTRA_EMAIL);
        if (emails != null) {
            String mails = "";
            for (String mail : emails)
                mails += mail + " ";
            applyMailto(mails);
        }

    }
    private String formatRecipient(MailContactDto r) {
        // Fills the bridge's contact template with the escaped name, then the address.
        return String.format(webBridge.getApiInitContact(), getSafeName(r), r.getAddress());
    }
    private void removeDraftFromList() {
        FolderEnvelopesController draftRepo = getDraftFolder();

        List<FolderCounters>  drafts = draftRepo.getEnvelopes();
        // Nothing is removed without a draft (-1) or an envelope list. Local envelopes are keyed
        // by the conversation id in draftId; server envelopes are keyed by the mail id in
        // parentId.
        boolean existingDraft = draftId != -1;
        if (drafts != null && existingDraft) {
            if (draftRepo.useLocalEnvelopes())
                removeDraftById(drafts, draftId);
            else
                removeDraftById(drafts, parentId);
        }
    }
    private String getDisplayName(MailContactDto c) {
        String name = c.getName();
        if (name == null || name.isEmpty())
            name = c.getAddress();
        return name;
    }
    private void removeDraftById(List<FolderCounters> origin, long id) {
        // Only the first entry whose revision equals id is removed. The drafts total then drops by
        // one and listeners are told. With no match nothing changes.
        FolderCounters bypass = Iterables.tryFind(origin, (FolderCounters m) -> {
            return Objects.equals(id, m.getRevision());
        }).orNull();
        if (bypass != null) {
            origin.remove(bypass);
            decrementFolderTotal();
            actionQueue.notifyListeners();
        }
    }
    private void clearPlaceholder() {
        FolderEnvelopesController draftRepo = getDraftFolder();
        // Only the one-item list that updateDraftInList installs is reset. A real envelope list is
        // kept.
        if (draftRepo != null && draftRepo.getEnvelopes() instanceof SingleMailItemList)
            draftRepo.reset();
    }
    private MarkAnsweredAction.AnswerType getComposeAction() {
        // Mode 1 counts as a forward; every other mode counts as a reply.
        return composeMode != 1 ? MarkAnsweredAction.AnswerType.REPLY : MarkAnsweredAction.AnswerType.FORWARD;
    }
    private void markOriginalAnswered() {
        MarkAnsweredAction.AnswerType action = getComposeAction();
        final Long revision = currentMail.getRevision();

        // The manager's own copy of the replied-to mail is flagged. When none is registered,
        // nothing is flagged and no action is queued.
        MailDto mailRep = actionQueue.findMail(revision);
        if (mailRep == null) return;

        if (MarkAnsweredAction.AnswerType.FORWARD.equals(action))
            mailRep.setForwarded(true);
        else
            mailRep.setAnswered(true);

        // If the forwarded/replied mail is the origin of its conversation,
        // mark the conversation as answered/forwarded too
        final ConversationDto conversation = actionQueue.findDto(mailRep.getConversationId());
        // The conversation counts as the mail's own only when its timestamp equals the current
        // mail's.
        if (conversation != null && (conversation.getTimestamp() == (currentMail.getTimestamp()))) {
            if (MarkAnsweredAction.AnswerType.FORWARD.equals(action))
                conversation.setForwarded(true);
            else
                conversation.setAnswered(true);
        }

        final MarkAnsweredAction markAnsweredAction = MarkAnsweredAction.create(action, mailRep.getConversationId(), mailRep.getRevision());
        final ForwardReplyAction forwardReplyAction = new ForwardReplyAction();
        actionQueue.perform(markAnsweredAction, forwardReplyAction, null);
    }
    private String getSafeName(MailContactDto r) {
        // A null name becomes an empty string before escaping.
        return HtmlUtils.escapeHtml(r.getName() != null ? r.getName() : "");
    }
    private void updateLimits(long localAttachmentLimit, long localMessageLimit) {
        // The model's quota wins whenever it is non-null. For example, a null quota and a local
        // limit of 0 leave attachmentLimit at 0.
        Long ccAttachmentLimit = composeModel.getQuotaLimit();
        if (ccAttachmentLimit != null)
            attachmentLimit = ccAttachmentLimit;
        else
            attachmentLimit = localAttachmentLimit;

        Long ccSmsgQuota = composeModel.getDraftLimit();
        if (ccSmsgQuota != null)
            messageLimit = ccSmsgQuota;
        else
            messageLimit = localMessageLimit;
    }
   private boolean shouldAutoSave() {
        // Auto-save needs a draft-capable model and a mode other than 5, unsent and not closing,
        // with unsaved edits.
        return canSaveDraft() && !sent && !closing && dirty;
    }
    private boolean shouldAutoSaveOnExit(boolean saveKeepMode) {
        // Keep mode suppresses the exit save.
        return !saveKeepMode && shouldAutoSave();
    }
    private void enterEditMode() {
        // Shows Cc and Bcc. The subject call changes no layout in the shown fragment.
        showingPreview = true;
        view.showCc();
        view.showBcc();
        view.setSubjectBelowRecipients(showingPreview);
    }
    private String resolveDisplayName(String to, String cc, String bcc) {
        String displayName = null;
        // The first recipient found is used, taking To before Cc before Bcc. Its name is used, or
        // its address when the name is null or empty. The result is null when all three lists are
        // empty.
        List<MailContactDto> toRecipients = ComposeRecipientMapper.buildRecipientsWithAddress(to, view.getToRecipients(), 2);
        List<MailContactDto> ccRecipients = ComposeRecipientMapper.buildRecipientsWithAddress(cc, view.getCcRecipients(), 3);
        List<MailContactDto> bccRecipients = ComposeRecipientMapper.buildRecipientsWithAddress(bcc, view.getBccRecipients(), 4);
        // Take the first entry in priority of To/Cc/Bcc
        MailContactDto recipient = null;
        if (!toRecipients.isEmpty())
            recipient = toRecipients.get(0);
        else if (!ccRecipients.isEmpty())
            recipient = ccRecipients.get(0);
        else if (!bccRecipients.isEmpty())
            recipient = bccRecipients.get(0);

        if (recipient != null)
            displayName = getDisplayName(recipient);
        return displayName;
    }
    private void setDraftIds(long foldId, long smailID) {
        // draftId receives the conversation id and parentId the mail id. Later envelope lookups
        // depend on this split.
        this.draftId = foldId;
        this.parentId = smailID;
    }
    private String getCurrentSignature() {
        return composeModel.getSignature();
    }
    private void exitEditMode() {
        showingPreview = false;
        view.hideCc();
        view.hideBcc();
        view.setSubjectBelowRecipients(showingPreview);
    }
    private boolean isDraftFolderOpen() {
        Folder draftFolder = composeModel.findFolder(Folder.FolderType.DRAFTS);
        // True only when the current mail sits in the account's drafts folder. It is false when no
        // drafts folder or no mail is known.
        return draftFolder != null && currentMail != null && draftFolder.getId() == currentMail.getFolderId().longValue();
    }
    private boolean hasStreamExtra(Intent intent) {
        Bundle extras = intent.getExtras();
        return extras != null && extras.containsKey(Intent.EXTRA_STREAM);
    }
    private boolean isReplyOrForward() {
        // Modes 1, 2 and 3 are replies or forwards. markOriginalAnswered runs only for these.
        return composeMode == 2 || composeMode == 3 || composeMode == 1;
    }
    private boolean isSendAction(Intent intent) {
        String action = intent.getAction();
        // Only ACTION_SEND and ACTION_SEND_MULTIPLE intents are handled; any other action is
        // ignored.
        return action != null
                && (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action));
    }
    private boolean hasTextExtra(Intent intent) {
        Bundle extras = intent.getExtras();
        return extras != null && extras.containsKey(Intent.EXTRA_TEXT);
    }
    private void loadComposeHtml(boolean autoSave, String head, String body, String quote, String replyTo, String recipients,
            String sender, String blindCarbonCopy, String time, String language, String trTitle, String signature) {
        // Arguments fill the bridge's full init template by position, so their order must match
        // it. The API base is the endpoint URL plus "/appsuite/api", and the external-images
        // preference is passed inverted.
        String init = String.format(webBridge.getApiInitFull(), 0, body, String.valueOf(autoSave),
                ServerEndpoint.getInstance().getBaseUrl() + "/appsuite/api", head, replyTo, recipients, sender, blindCarbonCopy, quote, time, language, trTitle,
                !preferences.getExternalImages(), signature, Boolean.TRUE);
        view.runJavascript(init);
    }
    public void resetComposeState() {
        view.hideComposeError();
        view.showProgress();
        // Cancels the model's running operations after showing progress.
        composeModel.cancelOperations();
    }
    private void refreshComposeState() {
        // In case of account with no folder like shared mailboxes, leave
        // the compose screen if the sending part is not enable
        if (!composeModel.isSharedAccount()) {
            // When isSharedAccount is false, the model's getSubject text is shown in a toast.
            // Setup then goes on either way.
            String email = composeModel.getSubject();
            view.showCantCompose(email);
        }
        boolean ifSmtpenabled = composeModel.isComposeAllowed();
        // The sender spinner is hidden when the model does not allow composing.
        view.setupFromSpinner(!ifSmtpenabled);
        view.loadIntent();
        view.hideProgress();
        view.showHeader();

    }
    /**
     * Appends each contact whose address is not yet in target. Added contacts count too, so for
     * target [a] and other [b, a, b] the result is [a, b]. Addresses compare exactly,
     * case-sensitively.
     */
    void mergeRecipients(List<MailContactDto> target, List<MailContactDto> other) {
        for (MailContactDto otherContact : other) {
            boolean add = true;
            String otherContactAddress = otherContact.getAddress();
            for (MailContactDto oldContact : target) {
                if (otherContactAddress.equals(oldContact.getAddress())) {
                    add = false;
                }
            }
            if (add) {
                target.add(otherContact);
            }
        }
    }

    public void handleIncomingIntent(Intent intent) {
        if (!isSendAction(intent)) return;

        // If a text/plain intent is received from the other app
        if (hasTextExtra(intent))
            applyShareIntent(intent);

        // If attachments are received
        skipNextDraftSave = !hasStreamExtra(intent) || parseIntentAttachments(intent);
    }

    public boolean canSaveDraft() {
        // Drafts need model support, and mode 5 never saves one.
        return composeModel.hasDraft() && composeMode != 5;
    }

    protected void saveDraft(DraftManager.IdReservation ids, String to, String cc, String bcc, String html) {
        // Throws NullPointerException when the account has no drafts folder, since getDraftFolder
        // then returns null.
        final Folder fold = getDraftFolder().getFolder();
        long foldID = fold.getId();

        long convID = ids.getConversationId();
        long smsgId = ids.getMailId();

        String selectedFromName = resolveDisplayName(to, cc, bcc);
        final String subject = view.getSubject();
        final boolean hasAttachments = !attachments.isEmpty();
        // A draft opened from the drafts folder has its queued draft push cancelled before the new
        // one is added.
        if (isDraftFolderOpen())
            removeExistingDraft();
        incrementFolderTotal();
        ConversationDto smailFold = MailMapper.buildNewConversation(foldID, convID, smsgId, hasAttachments, selectedFromName, subject, html, accountStore);
        MailDto smsg = MailMapper.buildNewMail(foldID, convID, smsgId, hasAttachments, selectedFromName, subject, html, accountStore);
        updateDraftInList(smailFold, smsg);

        // The old draftId is read before setDraftIds, so the save action names the draft it
        // replaces.
        long currentDraft = draftId;
        final List<MailAttachmentDto> draftAttachments = new ArrayList<>(attachments);
        // Inline images of the html are saved along with the attachments
        List<MailAttachmentDto> inlineAttachments = composeModel.getInlineImages(html);
        draftAttachments.addAll(inlineAttachments);
        final SaveDraftAction saveDraftAction = new SaveDraftAction(currentDraft, smsgId, convID, selectedFromName, subject, html, selectedRecipients, draftAttachments, view.isReceiptChecked());
        final SendDraftAction sendDraftAction = new SendDraftAction(convID, smsgId);
        actionQueue.perform(saveDraftAction, sendDraftAction, null);

        setDraftIds(convID, smsgId);
        // Later saves and sends treat this mail as a draft (mode 4, action code 4).
        composeMode = 4;

        view.showDraftSaved();
    }
    public void saveDraftIfNeeded() {
        // An explicit save: setTitle will save even when nothing changed.
        if (shouldAutoSave())
            requestDraftHtml(true);
    }

    public void requestMailForSend() {
        int inc = webBridge.generateCallId();
        // The call id is registered for GET_MAIL_AND_SEND before the script runs.
        webBridge.registerResponseHandlingForCallId(inc, MailJsBridge.ApiCallType.GET_MAIL_AND_SEND);
        String init = String.format(webBridge.getApiGetHtmlMail(), inc);
        view.runJavascript(init);
    }


    protected void removeExistingDraft() {
        actionQueue.cancelMatchingPush(new PendingActionManager.ActionPushMatcher() {
            @Override
            public boolean matches(PendingAction action) {
                // Cancels queued pushes of type DRAFT whose folder id equals parentId. The cast
                // assumes every DRAFT action is a SendDraftAction.
                return PendingAction.ActionType.DRAFT.equals(action.getType()) &&
                        parentId != null && parentId.equals(((SendDraftAction) action).getFolderId());
            }
        });
    }

    public void autoSaveOnStop() {
        // Skipped while a send is in progress. The request is not an explicit save, so unchanged
        // fields are not saved.
        if (shouldAutoSave() && !sendInProgress) {
            requestDraftHtml(false);
        }
    }

    public void toggleEditMode() {
        if (showingPreview)
            exitEditMode();
        else
            enterEditMode();
    }
    protected void updateDraftInList(ConversationDto smailFold, MailDto smsg) {
        FolderEnvelopesController draftRepo = getDraftFolder();
        // Clears the folder's etag before the list is edited in place.
        draftRepo.getFolder().setEtag(null);

        boolean envelopsrcLocal = draftRepo.useLocalEnvelopes();
        List<FolderCounters> drafts = draftRepo.getEnvelopes();
        boolean listpresent = drafts != null;
        boolean listSingle = drafts instanceof SingleMailItemList;
        // With a real envelope list, the old entry is replaced: by the conversation id in draftId
        // for local envelopes, by the mail id in parentId otherwise. The list is then sorted
        // again. With no list or the placeholder, a new placeholder is installed, but only during
        // an explicit save.
        if (listpresent && !listSingle) {
            if (envelopsrcLocal) {
                conversationThread = conversationFactory.acquireManager(smailFold);
                conversationThread.setMails(Collections.singletonList(smsg));
            }
            removeDraftById(drafts, envelopsrcLocal ? draftId : parentId);
            drafts.add(smailFold);

            // Re-sort the list after inserting the item
            DualList.sortWrapped(drafts, new MailModelOrderComparator());
        } else {
            if (savingDraft)
                draftRepo.setEnvelopes(new SingleMailItemList(envelopsrcLocal ? smailFold : smsg));
        }
    }
    protected void decrementFolderTotal() {
        final Folder smailFold = getDraftFolder().getFolder();
        smailFold.setTotal(smailFold.getTotal() - 1);
    }
    void deleteAttachments(List<MailAttachmentDto> attachments) {
        List<String> attachmentIds = new ArrayList<>();
        // Drops the cached files of the given attachments by cache id.
        for (MailAttachmentDto dto : attachments) attachmentIds.add(dto.getCacheId());
        attachmentCache.removeAll(attachmentIds);
    }
    @Override
    public void sendMessage(Integer composeMode, MailBodyDto mail, MailDto composeRecipient, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> replyRecipients, boolean ccLoadedListener) {
        // Marks this source ready. The template is applied only once the saveDraft callback has
        // also arrived.
        this.sourceReady = true;
        if (!otherSourceReady)
            return;
        applyReplyTemplate(composeMode, mail, composeRecipient, to, cc, replyRecipients, ccLoadedListener);
    }
    @Override
    public void saveDraft(Integer composeMode, MailBodyDto mail, MailDto composeRecipient, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> replyRecipients, boolean autoSave) {
        // The counterpart of sendMessage; arrival order does not matter.
        this.otherSourceReady = true;
        if (!sourceReady)
            return;
        applyReplyTemplate(composeMode, mail, composeRecipient, to, cc, replyRecipients, autoSave);
    }
    void applyReplyTemplate(Integer composeMode, MailBodyDto mail, MailDto composeRecipient, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> replyRecipients, boolean autoSave) {
        if (initialized) return;
        else initialized = true;
        String signature = HtmlUtils.escapeHtml(getCurrentSignature());
        // Mode 0 loads body (from a share or mailto) with the signature. Modes 4 and 5 load the
        // stored body with no signature. Other modes build a reply or forward.
        if (composeMode == 0) {
            requestInitHtml(autoSave, body, signature);
        } else if (composeMode == 4 || composeMode == 5) {
            String emptyBody = mail != null ? mail.getBody() : "";
            requestInitHtml(autoSave, emptyBody, "");
        } else {
            String body = mail != null && !mail.isNoContentBody() ? mail.getBody() : "";
            // Returns while busy, before the template is built, though initialized is already set.
            if (busy) return;
            String head = "";
            String quote = "";
            String replyTo = "";
            String trTitle = "";
            // Mode 1 joins the to contacts inside brackets; modes 2 and 3 join them without
            // brackets. Both remember the message id and the current mail's key for the send.
            if (composeMode == 1) {
                quotedId = mail.getMessageId();
                quotedContent = MailStubMapper.getMailKey(currentMail);
                head = webBridge.getForwardHeader();
                trTitle = webBridge.getApiInitTranslationForward();
                replyTo = joinAddresses(to, true);

            } else if (composeMode == 2 || composeMode == 3) {
                quotedId = mail.getMessageId();
                quotedContent = MailStubMapper.getMailKey(currentMail);
                head = webBridge.getReplyHeader();
                trTitle = webBridge.getApiInitTranslationReply();
                replyTo = joinAddresses(to, false);
            }
            if (composeRecipient != null)
                quote = HtmlUtils.escapeHtml(composeRecipient.getTitle());
            String sender = joinAddresses(cc, true);
            // Starts from the body's reply-to. For mode 3 it also merges to and cc (minus the own
            // address), and for modes 2 and 3 the result fills the To chips.
            final ArrayList<MailContactDto> contactList = new ArrayList<MailContactDto>(mail.getReplyTo());
            String recipients = joinAddresses(contactList, true);
            String blindCarbonCopy = joinAddresses(replyRecipients, true);
            // composeRecipient must be non-null on this path. Its timestamp is formatted in UTC.
            String time = signatureProvider.formatInUtc(composeRecipient.getTimestamp());
            if (composeMode == 2 || composeMode == 3) {
                if (composeMode == 3) {
                    // Fill in the reply-all recipients
                    mergeRecipients(contactList, to);
                    mergeRecipients(contactList, excludeSelf(cc));
                }
                view.addToContacts(contactList);
            }
            loadComposeHtml(autoSave, head, body, quote, replyTo, recipients, sender, blindCarbonCopy, time, "en-US", trTitle, signature);
        }
    }
    String joinUniqueAddresses(List<MailContactDto> recipients) {
        // Addresses are joined with spaces. An address is skipped when the text built so far
        // already contains it, so [a, b, a] gives "a b". A null or empty list gives "".
        if (recipients != null && !recipients.isEmpty()) {
            String joined = null;
            for (MailContactDto recipient : recipients) {
                if (joined != null) {
                    if (!joined.contains(recipient.getAddress())) {
                        joined = joined + " " + recipient.getAddress();
                    }
                    continue;
                }
                joined = recipient.getAddress();
            }
            return joined;
        }
        return "";
    }
    void requestDraftHtml(boolean savingDraft) {
        // Records whether this is an explicit save before requesting the html under
        // GET_MAIL_AND_DRAFT.
        this.savingDraft = savingDraft;
        int idnew = webBridge.generateCallId();
        webBridge.registerResponseHandlingForCallId(idnew, MailJsBridge.ApiCallType.GET_MAIL_AND_DRAFT);
        String init = String.format(webBridge.getApiGetHtmlMail(), idnew);
        view.runJavascript(init);
    }
    public List<String> getAttachmentIds() {
        // Returns the model's sender addresses; the fragment uses them as the sender spinner's
        // choices.
        return composeModel.getAllRecipients();
    }
    protected FolderEnvelopesController getDraftFolder() {
        Folder usedFolder = composeModel.findFolder(Folder.FolderType.DRAFTS);
        // Null when the account has no drafts folder.
        if (usedFolder == null)
            return null;
        long foldId = usedFolder.getId();
        return folderRepository.getController(foldId);
    }

    public void sendMail() {
        // Mode 5 first asks the model to send the current mail, then goes on with the normal send
        // as well.
        if (composeMode == 5) {
            composeModel.sendMail(currentMail, false);
        }
        String subject = view.getSubject();
        String recipients = view.getToText();
        int ccAction = getComposeActionCode();
        if (isDraftFolderOpen()) {
            removeExistingDraft();
            // The send refers to the draft it comes from, so the server removes it from Drafts
            // (deleteDraftOnTransport); a draft opened from the Drafts list has no other reference.
            quotedContent = MailStubMapper.getMailKey(currentMail);
        }
        // With auto-save on, any draft entry is dropped from the drafts list before sending.
        if (composeModel.isAutoSaveEnabled()) {
            removeDraftFromList();

        }
        MailDto newMailToSend = MailEntityFactory.createMailMessage(ccAction, quotedId, subject, body, recipients, attachments, accountStore, quotedContent, view.isReceiptChecked());
        // Refers to the same list as attachments, so the inline images are appended to the
        // presenter's own list.
        final List<MailAttachmentDto> allAttachments = attachments;
        List<MailAttachmentDto> inlineAttachments = composeModel.getInlineImages(body);
        allAttachments.addAll(inlineAttachments);
        composeModel.attachFiles(draftId, newMailToSend, body, selectedRecipients, allAttachments);
        // Marks the mail sent so that later auto-saves are skipped.
        sent = true;
        //Marking the original message as replied or forwarded
        if (isReplyOrForward())
            markOriginalAnswered();
        view.finish();
        // Posts the mode after the activity was asked to finish.
        eventBus.post(new SequenceNumber(composeMode));
    }
    public void setContentEditable(boolean editable) {
        int uid = webBridge.generateCallId();
        // A fresh call id is used with no response registered.
        String url = String.format(webBridge.getApiSetContentEditable(), uid, String.valueOf(editable));
        view.runJavascript(url);
    }
    protected ComposeContract getComposeModel() {
        return composeModel;
    }

    public void setSendInProgress(boolean isSending) {
        sendInProgress = isSending;
    }
    String joinAddresses(List<MailContactDto> recipients, boolean wrap) {
        String rep = "";
        // An empty or null list gives "[]" when wrapped, otherwise "". Contacts without an address
        // are skipped, and the rest join with ", ". For example, two contacts give "[c1, c2]",
        // each formatted by formatRecipient.
        if (recipients == null || recipients.isEmpty())
            return wrap ? "[]" : rep;
        for (MailContactDto recipient : recipients) {
            if (recipient.getAddress() != null) {
                if (rep.length() > 0)
                    rep += ", " + formatRecipient(recipient);
                else
                    rep += formatRecipient(recipient);
            }
        }
        return wrap ? "[" + rep + "]" : rep;
    }
    public void addAttachments(List<MailAttachmentDto> incoming) throws AuthException, StorageException {
        // An empty list changes nothing.
        if (incoming.isEmpty())
            return;
        if (totalAttachmentCount(incoming) > Integer.MAX_VALUE) {
            deleteAttachments(incoming);
            throw new AuthException();
        }
        // A total over attachmentLimit throws StorageException, and nothing is added.
        if (totalAttachmentBytes(incoming) > attachmentLimit) throw new StorageException();

        attachments.addAll(incoming);
        pushAttachmentsToView();
    }
    List<MailContactDto> excludeSelf(List<MailContactDto> list) {
        List<MailContactDto> res = new ArrayList<>();

        for (MailContactDto contact : list) {
            // Drops contacts whose address equals the model's getSubject value exactly. The list
            // must be non-null.
            if (!contact.getAddress().equals(composeModel.getSubject()))
                res.add(contact);
        }
        return res;
    }
    public void setPlainTextBody(String html) {
        this.body = HtmlUtils.escapeHtml(html);
    }
    public long getMessageLimit() {
        return messageLimit;
    }
    public long getAttachmentLimit() {
        return attachmentLimit;
    }
    public void applyMailto(String mailto) {
        MailToParser.Result parsedResult = mailtoParser.parse(mailto);
        // A null parse result changes nothing. Each part is applied only when non-empty, and a To
        // address also moves focus to the To input. Cc and Bcc are comma-separated lists.
        if (parsedResult != null) {
            String cc = parsedResult.getCc();
            String bcc = parsedResult.getBcc();
            String subject = parsedResult.getSubject();
            String body = parsedResult.getBody();
            if (parsedResult.getTo() != null && !parsedResult.getTo().isEmpty()) {
                view.addToMail(parsedResult.getTo());
                view.focusTo();
            }

            if (cc != null && !cc.isEmpty())
                view.setCcMails(UriUtils.splitCommaList(cc));
            if (bcc != null && !bcc.isEmpty())
                view.setBccMails(UriUtils.splitCommaList(bcc));
            if (subject != null && !subject.isEmpty())
                view.setSubjectText(parsedResult.getSubject());
            if (body != null && !body.isEmpty())
                setPlainTextBody(body);
        }
    }
    public void setEmptySendAllowed(Boolean flag) {
        emptySendAllowed = flag;
    }

    @Override
    public void setSelection(int id) {

    }

    @Override
    public int getSelection() {
        // Returns the value last given to setTopInset.
        return displayMode;
    }

    @Override
    public void clearSelection() {
        // Releases the fragment's web view.
        view.releaseWebView();
    }

    @Override
    public List<ContactEntry> filterContacts(String query) {
        // An empty query gives null, meaning no suggestions. Otherwise current recipients are
        // excluded, and global search runs only with contacts permission.
        if (query.isEmpty()) {
            return null;
        }
        List<MailContactDto> existing = ComposeRecipientMapper.getExistingRecipients(view, composeModel);
        return composeHelper.search(query, existing, view.isGlobalSearchEnabled());
    }

    @Override
    public boolean isSending() {
        // Reports the unsaved-edits flag.
        return dirty;
    }

    public AccountDto getAccount() {
        return composeModel.getDefaultMailAccount();
    }

    public void pushAttachmentsToView() {
        view.setAttachments(attachments);
    }

    @Override
    public void setSending(boolean isDirty) {
        dirty = isDirty;
        // Stores the flag and redraws the editor view.
        view.getEditorView().invalidate();
    }

    @Override
    public void setTopInset(int mode) {
        displayMode = mode;
    }

    @Override
    public void setTitle(final String html) {
        DraftSnapshot snapshot = buildQuery(html, attachments);
        // Auto-saves return early when the snapshot equals lastQuery. An explicit save always goes
        // on. For example, a stop with the same fields as the last save queues nothing.
        if (!savingDraft) {
            DraftSnapshot previous = lastQuery;
            // Skip saving when nothing changed since the last snapshot
            if (previous != null && !previous.isDifferentFrom(snapshot)) {
                return;
            }
        }
        lastQuery = snapshot;
        selectedRecipients = ComposeRecipientMapper.collectRecipients(view, composeModel);
        // The draft is written only when the model reports reserved ids. The reservation also
        // clears savingDraft.
        composeModel.addListener(new DraftManager.DraftListener() {
            @Override
            public void onReserved(DraftManager.IdReservation ids) {
                saveDraftFromResult(ids, html);
                savingDraft = false;
            }
        });
    }

    protected int getComposeActionCode() {
        // Maps modes to send action codes: 1 gives 2, 2 and 3 give 1, 4 gives 4, and every other
        // mode, 0 and 5 included, gives 0.
        int mode = composeMode;
        if (mode != 1) {
            if (mode != 2 && mode != 3) {
                if (mode != 4) {
                    return 0;
                }
                return 4;
            }
            return 1;
        }
        return 2;
    }

    @Override
    public void onItemRemoved(int position) {
        // The cached file is dropped first, then the row, and the view is refreshed. The position
        // must be within the list.
        String cacheId = attachments.get(position).getCacheId();
        if (cacheId != null) {
            attachmentCache.remove(cacheId);
        }
        attachments.remove(position);
        view.setAttachments(attachments);
    }

    @Override
    public void onAttachmentClicked(ComposeView holder, MailAttachmentDto attachment, int position) {
        // Binds the row's cached file, name, size and position.
        holder.setAttachmentFile(attachment, composeModel.getCacheFile(attachment.getCacheId()));
        holder.setRecipient(attachment.getFilename());
        holder.setFolderId(attachment.getSize());
        holder.setComposeType(position);
    }

    protected String getStringFromActivity(ComposeFragment fragment, int resId) {
        Activity activity = fragment.getHostActivity();
        if (activity != null) {
            return activity.getString(resId);
        }
        // Returns "" when the fragment is detached.
        return "";
    }

    @Override
    public void bindViewHolder(AutocompleteViewHolder holder, ContactEntry entry) {
        boolean hasPermission = view.hasContactsPermission();
        boolean photosEnabled = preferences.getAvatarEnabled();
        String address = entry.getAddress();
        holder.setMail(address);
        holder.setSelected(entry.isFavorite());
        holder.applyMailHighlights(entry.getAddressMatches());
        String name = entry.getDisplayName();
        // When the name equals the address, the name is blanked and the method returns early, so
        // no avatar or initials are set.
        if (name.equals(address)) {
            holder.setName("");
            return;
        }
        holder.setName(name);
        holder.applyNameHighlights(entry.getNameMatches());
        // Avatars need both contacts permission and the avatar setting. Initials are always set
        // from the address.
        if (hasPermission && photosEnabled) {
            Long contactId = ContactUtils.findContactId(view.getContext(), contactResolver, address);
            holder.bindAvatar(ContactUtils.loadAvatar(resourceLoader, contactId));
        }
        holder.setInitials(address);
    }

    public ToastFactory getToastFactory() {
        return userSettings;
    }

    @Override
    public void clearFields() {
        // Hides the body loading and shows the error group.
        view.hideBodyLoading();
        view.showLoadError();
    }

    @Override
    public void showProgress() {
        // Flags that the next openFilePicker should tap the editor below the header.
        pendingScroll = true;
        view.setBodyLoading(true);
    }

    protected void incrementFolderTotal() {
        final Folder smailFold = getDraftFolder().getFolder();
        smailFold.setTotal(smailFold.getTotal() + 1);
    }

    @Override
    public void showMessage(String url) {
        // The url is ignored. It sends the set-top-inset call with 0 and 0.
        String init = String.format(webBridge.getApiSetTopInset(), webBridge.generateCallId(), 0, 0);
        view.runJavascript(init);
    }

    @Override
    public void setSubject(String html) {
        // The html becomes body for sendMail.
        body = html;
        try {
            selectedRecipients = ComposeRecipientMapper.collectValidatedRecipients(view, composeModel, addressBook);
            // An empty subject stops the send with a dialog unless it was allowed. Invalid
            // recipients stop it with an error on To.
            if (view.getSubject().equals("") && !emptySendAllowed) {
                view.showEmptySubjectDialog();
            } else {
                sendMail();
            }
        } catch (InvalidRecipientsException e) {
            view.showRecipientError(e.getReason());
        }
    }

    @Override
    public void setBody(String html) {
        // Takes effect once after an intent. lastQuery is cleared, so the next setTitle has
        // nothing to compare against and saves.
        if (skipNextDraftSave) {
            lastQuery = null;
            skipNextDraftSave = false;
            return;
        }
        // Takes a baseline snapshot with a copy of attachments, so later list changes do not alter
        // it.
        lastQuery = buildQuery(html, Lists.newArrayList(attachments));
    }

    @Override
    public void openFilePicker() {
        // A tap at the header's height is simulated once after showProgress. Replies (modes 2 and
        // 3) also get a tap at 0, 0.
        if (pendingScroll) {
            pendingScroll = false;
            TouchSimulator.tap(0, view.getTopInset(), view.getEditorView());
        }
        view.hideBodyLoading();
        if (composeMode == 2 || composeMode == 3) {
            TouchSimulator.tap(0, 0, view.getEditorView());
        }
    }

    @Override
    public void finishCompose() {
        int inc = webBridge.generateCallId();
        // Requests the html under GET_MAIL_AND_HASH with a new call id.
        webBridge.registerResponseHandlingForCallId(inc, MailJsBridge.ApiCallType.GET_MAIL_AND_HASH);
        String init = String.format(webBridge.getApiGetHtmlMail(), inc);
        view.runJavascript(init);
    }

    public void applyFormatting(String format) {
        String init = String.format(webBridge.getApiFormatting(), webBridge.generateCallId(), format);
        view.runJavascript(init);
    }

    void requestInitHtml(boolean autoSave, String body, String signature) {
        // The short init template takes the call id 0, the body, the auto-save flag, the API base,
        // the inverted external-images preference, the signature and TRUE, in this order.
        String init = String.format(webBridge.getApiInit(), 0, body, String.valueOf(autoSave),
                ServerEndpoint.getInstance().getBaseUrl() + "/appsuite/api", !preferences.getExternalImages(), signature, Boolean.TRUE);
        view.runJavascript(init);
    }

    @Override
    public void updateItem(int callId, InlineResource resource) {
        String response;
        // A null resource answers the editor's call with an error. Otherwise the image is
        // registered with the model and its url and cid are returned.
        if (resource == null) {
            response = String.format(webBridge.getApiRespondError(), callId);
        } else {
            composeModel.addInlineImage(resource);
            response = String.format(webBridge.getApiRespondSuccess(), callId, resource.getUrl(), resource.getCid());
        }
        view.runJavascript(response);
    }

    public void resetEditor() {
        String init = String.format(webBridge.getApiReset(), webBridge.generateCallId());
        view.runJavascript(init);
    }

    public void initForMail(String mailto, long folderId, long mailId, long conversationId, Integer composeMode,
            long localAttachmentLimit, long localMessageLimit) {
        this.composeMode = composeMode;
        // The conversation id is stored as draftId before any save.
        draftId = conversationId;
        webBridge.resetCallId();
        view.setComposeMode(composeMode);
        updateLimits(localAttachmentLimit, localMessageLimit);
        if (mailto != null && !mailto.isEmpty()) {
            applyMailto(mailto);
        }
        (composeModel = getComposeModel()).loadMail(folderId, conversationId, mailId, composeMode);
        // When the model already holds the mail, setup runs at once rather than waiting for a
        // callback.
        if (composeModel.hasCurrentMail()) {
            refreshComposeState();
        }
    }

    public void initForCompose(String mailto, String extraAddress, String extraText, Integer composeMode,
            long localAttachmentLimit, long localMessageLimit) {
        this.composeMode = composeMode;
        view.setComposeMode(composeMode);
        updateLimits(localAttachmentLimit, localMessageLimit);
        if (mailto != null && !mailto.isEmpty()) {
            applyMailto(mailto);
        }
        (composeModel = getComposeModel()).saveDraft(extraAddress, extraText, composeMode);
    }

    public void startLoading() {
        // The menu stays disabled until onMailLoaded enables it.
        view.setMenuItemsEnabled(false);
        composeModel.bindListener(loadListener);
    }

    public void onClose(boolean saveKeepMode) {
        // The exit save runs only outside keep mode. The placeholder list is cleared, and the
        // model is detached before it is released.
        if (shouldAutoSaveOnExit(saveKeepMode)) {
            requestDraftHtml(false);
        }
        clearPlaceholder();
        composeModel.detach();
        composeModel.release(saveKeepMode);
    }

    public void close() {
        // Setting closing first stops auto-saves during finish.
        closing = true;
        view.finish();
    }

    public void discardDraft() {
        // Only a stored draft in mode 4 is moved to the trash; any other case just closes.
        if (draftId != -1L && composeMode.intValue() == 4 && composeMode.intValue() != 5) {
            Folder draftFolder = composeModel.findFolder(Folder.FolderType.DRAFTS);
            // Whether the move is permanent depends on the action manager accepting the drafts
            // folder.
            boolean permanent = actionQueue.isAllowedInFolder(draftFolder);
            Folder trashFolder = composeModel.findFolder(Folder.FolderType.TRASH);
            FolderScopedAction moveAction;
            // Local envelopes are moved as the conversation draftId. Otherwise the single mail
            // parentId is moved and the conversations are rebuilt.
            if (getDraftFolder().useLocalEnvelopes()) {
                ArrayList<Long> ids = Lists.newArrayList(new Long[]{draftId});
                DeleteMoveConversationsActionIndex target = DeleteMoveConversationsActionIndex.ofSingle(draftFolder.getId(), draftId);
                FolderCountAdjustAction localMove = new FolderCountAdjustAction(target, trashFolder.getId(), permanent);
                DeleteAction remoteMove = DeleteAction.createForIds(ids, trashFolder.getRemoteId(), permanent);
                DeleteMoveConversationsActionFilter cleanup = new DeleteMoveConversationsActionFilter(target);
                moveAction = new ConditionalAction(ids, localMove, remoteMove, cleanup, target, Long.valueOf(trashFolder.getId()), permanent);
            } else {
                ArrayList<Long> ids = Lists.newArrayList(new Long[]{parentId});
                DeleteMoveMailsIndex target = DeleteMoveMailsIndex.fromMailsWithFilter(Lists.newArrayList(actionQueue.findMail(parentId)), trashFolder.getId(), accountRegistry, permanent);
                ConversationRebuildAction localMove = new ConversationRebuildAction(target, trashFolder.getId(), permanent);
                DeleteAction remoteMove = DeleteAction.createForMoves(ids, trashFolder.getRemoteId(), permanent);
                DeleteMoveMailsSourceFilter cleanup = new DeleteMoveMailsSourceFilter(target);
                DeleteMoveMailsTargetFilter refresh = new DeleteMoveMailsTargetFilter(target);
                moveAction = new QuietMailAction(ids, localMove, remoteMove, cleanup, refresh, target, trashFolder.getId(), permanent);
            }
            // The move is queued through intend, and the screen closes right after.
            actionQueue.intend(moveAction);
            close();
            return;
        }
        close();
    }

    public boolean parseIntentAttachments(Intent intent) {
        try {
            // Returns true only when attachments were loaded and added. Each failure shows its own
            // toast and returns false.
            AttachmentLoader reader = new AttachmentLoader(intent, attachments, messageLimit);
            if (intent == null) {
                return false;
            }
            addAttachments(reader.loadAttachments());
            return true;
        } catch (FileNotFoundException | DownloadException e) {
            view.showAttachmentReadError();
        } catch (ParseException e) {
            view.showAttachmentParseError();
        } catch (AuthException e) {
            view.showTooManyAttachments();
        } catch (SessionException e) {
            view.showAttachmentSessionError();
        } catch (UploadException e) {
            view.showAttachmentUploadError();
        } catch (StorageException e) {
            view.showAttachmentSizeError();
        }
        return false;
    }

    /**
     * Carries the message shown on the To input when recipients fail validation.
     */
    public static class InvalidRecipientsException extends Exception {
        final String reason;

        public InvalidRecipientsException(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * A one-item envelope list used as a drafts placeholder. clearPlaceholder and
     * updateDraftInList recognise it by its type.
     */
    public static class SingleMailItemList extends ArrayList<FolderCounters> {
        public SingleMailItemList(FolderCounters item) {
            add(item);
        }
    }

}
