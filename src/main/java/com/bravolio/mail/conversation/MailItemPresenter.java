/*
 * Presents one mail inside a conversation list and switches its view holder between a collapsed
 * teaser and an expanded body shown in a web view. attachView injects dependencies, records the
 * mail's ids, binds the holder and registers mailListener with the MailController. toggleView
 * expands the item by creating the web view on demand and asking the ConversationModel, held in
 * the field isUnread, to load the message. sendInit runs once both a content id and a ready web
 * view exist, whichever arrives last; showMessage and finishCompose then size the web view around
 * the attachment footer. Star, read, move, spam and delete actions update cached DTOs and queue
 * actions on the PendingActionManager.
 */
package com.bravolio.mail.conversation;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.common.collect.Lists;
import com.bravolio.mail.action.ChangeMailsAction;
import com.bravolio.mail.action.ConditionalAction;
import com.bravolio.mail.action.ConversationRebuildAction;
import com.bravolio.mail.action.DeleteAction;
import com.bravolio.mail.action.DeleteMoveConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex;
import com.bravolio.mail.action.DeleteMoveMailsIndex;
import com.bravolio.mail.action.DeleteMoveMailsSourceFilter;
import com.bravolio.mail.action.DeleteMoveMailsTargetFilter;
import com.bravolio.mail.action.DeleteMoveOriginConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveTargetConversationsActionFilter;
import com.bravolio.mail.action.FlagActionFilter;
import com.bravolio.mail.action.FlagMailAction;
import com.bravolio.mail.action.FlagUpdateAction;
import com.bravolio.mail.action.FolderCountAdjustAction;
import com.bravolio.mail.action.MarkActionFilter;
import com.bravolio.mail.action.MarkConversationsAction;
import com.bravolio.mail.action.MarkMailsAction;
import com.bravolio.mail.action.MailFolderUpdateAction;
import com.bravolio.mail.action.MoveAction;
import com.bravolio.mail.action.MoveConversationAction;
import com.bravolio.mail.action.MoveConversationsAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.action.QuietMailAction;
import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.AliasDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.ComposeRecipientMapper;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mobile.oxmail.R;

import app.ads.AdFooterPresenter;
import app.ads.EmptyAdFooter;
import app.compose.AbstractAttachmentPresenter;
import app.compose.ComposeView;
import app.compose.MailWebHolder;
import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;
import app.ids.FolderSequence;

import java.io.File;
import java.util.List;

public class MailItemPresenter extends AbstractAttachmentPresenter implements ConversationScreen, ComposeView {

    protected final MailController.MailControllerListener mailListener = new MailController.MailControllerListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onMailLoaded(MailDto mailDto, List<MailAttachmentDto> attachments, List<MailContactDto> from, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> bcc) {
            // The loaded mail replaces the one given to setMessage before recipients are
            // evaluated.
            mail = mailDto;
            applyLoadedMails(attachments, to, cc, bcc);
        }

        @Override
        public void onBodyLoaded(MailBodyDto mailBody, List<MailAttachmentDto> attachments, List<MailContactDto> to) {
            // Hands the body on so that its content id can start web view initialization.
            onContentLoaded(mailBody, attachments);
        }

        @Override
        public void onError(Throwable t) {
            // On error the holder switches to its error view through clearFields.
            MailItemPresenter.this.clearFields();
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onOffline() {

        }

        @Override
        public void onLoadFinished() {

        }
    };

    /**
     * Counts recipients beyond the first "to" address: for 2 to, 1 cc and 0 bcc, recip = 2 - 1 + 1
     * + 0 = 2, so multipleRecipients is true and the summary shows the first address plus 2 more.
     * All three lists must be non-null.
     */
    private void applyLoadedMails(List<MailAttachmentDto> attachments, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> bcc) {
        int recip = to.size() - 1 + cc.size() + bcc.size();
        int mailCount = to.size();
        multipleRecipients = recip > 0;
        // The summary is built before the own-address check below, so a later switch of
        // multipleRecipients to true does not change the text.
        summary = buildSummary(to, recip, multipleRecipients);
        viewHolder.setTo(summary);
        // With exactly one "to" address and no cc or bcc, that address is compared with the
        // account's primary address and then its aliases. If none matches, multipleRecipients
        // becomes true, and that value is later passed to updateForwardReply.
        if (mailCount == 1 && !multipleRecipients) {
            //External recipient
            AccountDto accountDto = mailController.getAccount();
            boolean found = accountDto.getPrimaryAddress().equals(to.get(0).getAddress());
            List<AliasDto> aliases1 = accountDto.getAliases();
            for (AliasDto aliasDto : aliases1) {
                // Stops at the first match, so a match on the primary address skips every alias.
                if (found) break;
                found = aliasDto.getAddress().equals(to.get(0).getAddress());
            }
            if(!found){
                multipleRecipients = true;
            }
        }
        this.attachments = attachments;
    }

    /**
     * Restores the expanded layout on a new holder without reloading anything. It reuses the
     * stored summary, recipients flag, attachments and existing webController, and
     * onViewHolderBound calls it when deleteMessage is true.
     */
    private void showReadView() {
        viewHolder.setTo(summary);
        viewHolder.updateForwardReply(true, multipleRecipients);
        viewHolder.setAttachmentsVisible(false);
        viewHolder.bindView(webController);
        bindAttachments(attachments);
        viewHolder.setBodyLoading(false);
        viewHolder.setTeaserVisible(false);
        viewHolder.attachBodyView(webController);
        viewHolder.setExpanded(true);
    }

    /**
     * Collapses to the teaser; clearing deleteMessage here is what makes the next toggleView
     * expand the item again.
     */
    private void showCollapsedView() {
        deleteMessage = false;
        viewHolder.setTo(summary);
        viewHolder.setBodyLoading(false);
        viewHolder.setAttachmentsVisible(false);
        viewHolder.setTeaserBodyVisible(false);
        viewHolder.setTeaserVisible(true);
        viewHolder.updateForwardReply(false, false);
        viewHolder.setExpanded(false);
    }

    private boolean multipleRecipients;
    private String summary;

    /**
     * Used when an existing web view is shown again after it has already reported ready.
     */
    private void resetWebView() {
        webController.getWebView().resetDrawCount();
    }

    /**
     * Turns the reported body height into an int and returns -1 for any unparsable text, for
     * example "abc". Callers only apply heights above zero, so -1 leaves the layout as it is.
     */
    protected int parseBodyHeight(String height) {
        try {
            return Integer.parseInt(height);
        } catch (NumberFormatException ignored) {
            timber.log.Timber.w("unable to parse bodyHeight: " + height);
            return -1;
        }
    }

    /**
     * Shows the error view and hides the teaser, the teaser body and the loading indicator.
     */
    @Override
    public void clearFields() {
        viewHolder.setTeaserVisible(false);
        viewHolder.setBodyLoading(false);
        viewHolder.setTeaserBodyVisible(false);
        viewHolder.updateForwardReply(false, false);
        viewHolder.setErrorVisible(true);
    }

    @Override
    public void showProgress() {

    }

    /**
     * Fires when the web holder is ready. Here isBusy means the web view is ready. Init is sent
     * now only if the body's content id has already arrived and init has not run; otherwise
     * onContentLoaded sends it later.
     */
    protected MailWebHolder.ReadyListener webViewListener = new MailWebHolder.ReadyListener() {

        @Override
        public void onReady() {
            isBusy = true;
            if (MailItemPresenter.this.needsInit()) {
                sendInit(contentId);
            }
        }
    };
    protected MailItemViewHolder viewHolder;
    MailWebHolder webController;
    /**
     * The ConversationModel given to attachView. Folder choice, message loading, view access,
     * scrolling and attachment saving all go through it.
     */
    ConversationModel isUnread;

    /**
     * Receives the FolderSequence, which is passed to DeleteMoveMailsIndex when a single mail is
     * moved or deleted.
     */
    FolderSequence settings;
    PendingActionManager actionManager;
    UnreadBadgeUpdater unreadBadgeUpdater;

    @Override
    public void pickFolder() {
        // The model reports the chosen folder id later through this callback, which then moves the
        // mail there.
        isUnread.selectFolder(targetFolderId -> {
            this.moveToFolder(targetFolderId);
        });
    }

    @Override
    public void onRelease() {
        MailItemPresenter.this.mailController.refresh();
    }

    @Override
    public boolean isFlagged() {
        return mail.isFlagged();
    }

    /**
     * A folder id unknown to actionManager yields a null folder and a NullPointerException here.
     */
    private Folder.FolderType getFolderType(long folderId) {
        Folder folder = actionManager.findFolder(folderId);
        return folder.getFolderType();
    }

    /**
     * Formats the bridge's content-editable call with a new call id and false, which switches
     * editing off. It does nothing while jsBridge is null, that is before initWebView or after
     * detachView.
     */
    private void sendContentEditable() {
        if(jsBridge==null) return;
        int callId = jsBridge.generateCallId();
        String js = String.format(jsBridge.getApiSetContentEditable(), callId, String.valueOf(false));
        webController.evaluateScript(js);
    }

    private int bodyHeight;

    /**
     * Receives the body height as a string. It stores the parsed height, switches editing off,
     * requests a new layout and sends the top inset. With attachments it reserves a bottom inset
     * for the footer instead of fixing the web view height, and finishCompose adds the footer
     * later. Needs jsBridge to have been set by initWebView.
     */
    @Override
    public void showMessage(String bodyHeight) {

        WebView webView = webController.getWebView();

        this.bodyHeight = parseBodyHeight(bodyHeight);

        sendContentEditable();

        webView.invalidate();
        webView.requestLayout();

        int margin = topInset;
        int callId = jsBridge.generateCallId();
        String js_top = String.format(jsBridge.getApiSetTopInset(), callId, margin);
        webController.evaluateScript(js_top);

        if (attachments != null && !attachments.isEmpty()) {
            float attachmentContainerPadding = context.getResources().getDimension(R.dimen.padding_attachment_view);
            float attachmentItem = context.getResources().getDimension(R.dimen.height_attachment_item);
            float attachmentMargin = context.getResources().getDimension(R.dimen.margin_attachment_item);
            // Example with dimensions of item 48, margin 4 and padding 8 pixels: each row takes 48
            // + 2*4 = 56, three attachments take 168, and the footer gets 168 + 2*8 = 184.
            float attachmentViewHeight = attachmentItem + 2 * attachmentMargin;
            float scrollerHeight = attachments.size() * attachmentViewHeight;
            // The footer width argument is -1; the inset sent to the page is the footer's
            // getHeight() value.
            attachmentInsets = new EmptyAdFooter(-1, (int) (scrollerHeight + 2 * attachmentContainerPadding));
            margin = attachmentInsets.getHeight();

            callId = jsBridge.generateCallId();
            js_top = String.format(jsBridge.getApiSetBottomInset(), callId, margin);
            webController.evaluateScript(js_top);

        } else if (this.bodyHeight > 0) {
            // Without attachments the web view takes the parsed body height, for example 600
            // pixels for "600"; the -1 from an unparsable value skips this.
            webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.bodyHeight));
        }
    }

    /**
     * Does something only after showMessage has created attachmentInsets. The holder lays out the
     * footer below the body, and a positive body height grows by the footer's container height,
     * for example 600 + 184 = 784. bodyHeight keeps the grown value.
     */
    @Override
    public void finishCompose() {
        if (attachmentInsets != null) {
            viewHolder.layoutFooter(bodyHeight, attachmentInsets.getWidth(), attachmentInsets.getContainerHeight());
            if (bodyHeight > 0) {
                bodyHeight += attachmentInsets.getContainerHeight();
                webController.getWebView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bodyHeight));
            }
        }
    }

    /**
     * Expands the item. The web view is created on the first expansion; later expansions reuse it
     * and reset its draw count if it had already reported ready. deleteMessage is then set to mark
     * the expanded state that toggleView checks. After that come init (when possible), the
     * attachments and the message load request.
     */
    private void showConversationView() {
        if (webController == null) {
            initWebView();
        } else if (isBusy) {
            resetWebView();
        }
        deleteMessage = true;
        viewHolder.setExpanded(true);
        viewHolder.bindView(webController);
        showViewsAfterInit();
        requestMessageLoad();
    }

    /**
     * Returns "" for a null or empty list, and only the first display address when hasRecipients
     * is false. Otherwise it returns that address, the plus string, the count and the "more"
     * string, so recipients = 2 puts 2 between the two strings. Uses the application instance from
     * OxMail as its context, not the injected context field.
     */
    String buildSummary(List<MailContactDto> to, int recipients, boolean hasRecipients) {
        if (to == null || to.size() == 0) {
            return "";
        }
        String display = ComposeRecipientMapper.getDisplayAddress(to.get(0));
        if (hasRecipients) {
            Context context = OxMail.getInstance();
            String add = context.getString(R.string.mail_contacts_plus);
            String more = context.getString(R.string.mail_contacts_more);
            return display + " " + add + recipients + " " + more;
        }
        return display;
    }

    /**
     * Flips the flag on the shown mail and on its cached copy and adjusts the cached conversation.
     * It clears the etag of the mail's folder, whose id is read from getDate() as in setMessage.
     * It then performs the mark, flag and filter actions for this one mail id.
     */
    @Override
    public void toggleStar() {
        boolean flagged = !mail.isFlagged();
        mail.setFavorite(flagged);
        //update cached data
        MailDto mailVO = actionManager.findMail(mail.getRevision());
        if (mailVO != null) {
            mailVO.setFavorite(flagged);
        }
        ConversationDto threadVO = actionManager.findDto(mail.getConversationId());
        if (threadVO != null) {
            // The conversation's getSize() value drives setLimit. Flagging a size-3 conversation
            // sets limit 4 and favorite; unflagging it sets limit 2. Favorite is cleared only when
            // the size was 1.
            int threadLength = threadVO.getSize();
            boolean singleMail = threadLength == 1;
            if (flagged) {
                threadVO.setLimit(threadLength + 1);
                threadVO.setFavorite(true);
            } else {
                threadVO.setLimit(threadLength - 1);
                if (singleMail) {
                    threadVO.setFavorite(false);
                }
            }
        }
        Folder folder = actionManager.findFolder(mail.getDate());
        if (folder != null) {
            folder.setEtag(null);
        }

        // getRevision() serves as the mail id for these actions, for the cache lookup and for
        // getMessageId().
        List<Long> ids = Lists.newArrayList(mail.getRevision());
        MarkConversationsAction markConversationsAction = MarkConversationsAction.forConversationIds(ids, flagged);
        FlagMailAction flagMailAction = FlagMailAction.forMails(ids, flagged);
        FlagActionFilter actionFilter = FlagActionFilter.forMails(ids, flagged);
        actionManager.perform(markConversationsAction, flagMailAction, actionFilter);
        viewHolder.setFlaggedVisible(flagged);
    }

    @Override
    public void openInbox() {
        // The inbox id arrives as a Long and is unboxed for moveToFolder, so a null id throws
        // NullPointerException.
        Long inboxId = mailController.getFolderIdByType(Folder.FolderType.INBOX);
        moveToFolder(inboxId);
    }

    @Override
    public long getConversationId() {
        return conversationId;
    }

    @Override
    public long getFolderId() {
        return folderId;
    }

    private boolean hasContentId() {
        return contentId != null;
    }

    /**
     * Starts the body page. apiInitialized is set before the script runs, so the ready listener
     * and onContentLoaded do not start init again. Call id 0, touch support true, the active
     * server URL plus "/appsuite/api" and the controller's offline state fill the bridge's init
     * template along with the content id. Returns without setting the flag while jsBridge is null.
     */
    private void sendInit(String postId) {
        if(jsBridge==null) return;

        apiInitialized = true;
        int callId = 0;
        String support_touch = String.valueOf(true);
        String server_url = ServerEndpoint.getActiveUrl() + "/appsuite/api";
        boolean isOffline = !mailController.hasConnection();

        String js = String.format(jsBridge.getApiInit(), callId, postId, support_touch, server_url, isOffline, "", false);
        webController.evaluateScript(js);
        viewHolder.attachBodyView(webController);

    }

    /**
     * True once the web view is ready and init has already run; showViewsAfterInit then sends init
     * again on each later expansion.
     */
    private boolean isReadyToInit() {
        return isBusy && apiInitialized;
    }

    /**
     * The onContentLoaded path: a content id is present, init has not run, and the web view is
     * ready.
     */
    private boolean shouldInit() {
        return hasContentId() && !apiInitialized && isBusy;
    }

    /**
     * The ready-listener path: the same test as shouldInit without the readiness check, since
     * onReady has just set isBusy.
     */
    private boolean needsInit() {
        return hasContentId() && !apiInitialized;
    }

    /**
     * Asks the model to load the mail whose revision is held in markAsSpam.
     */
    private void requestMessageLoad() {
        isUnread.loadMessage(markAsSpam);
    }

    /**
     * The body's getBody() value becomes the content id handed to sendInit. If the web view
     * reported ready first, init runs here; if the body comes first, webViewListener runs init
     * once the web view is ready.
     */
    private void onContentLoaded(MailBodyDto mailBody, List<MailAttachmentDto> attachments) {
        contentId = mailBody.getBody();
        this.attachments = attachments;
        if(shouldInit()) {
            sendInit(contentId);
        }
    }

    /**
     * Also clears the error and loading states and passes the current recipients flag to
     * updateForwardReply.
     */
    private void showViewsAfterInit() {
        if (isReadyToInit()) {
            sendInit(contentId);
        }
        bindAttachments(attachments);
        viewHolder.setErrorVisible(false);
        viewHolder.setBodyLoading(false);
        viewHolder.setTeaserVisible(false);
        viewHolder.updateForwardReply(true, multipleRecipients);
    }

    /**
     * Moves the mail to folderId; the target folder and the cached conversation must both exist,
     * since null results throw. When the conversation DTO reports isConversation() false, the
     * whole conversation moves with ChangeMailsAction through intendWithPresent and the host view
     * is finished. Otherwise only this mail moves with MailFolderUpdateAction. The badge is
     * refreshed in both cases.
     */
    public void moveToFolder(long folderId) {
        Folder targetFolder = actionManager.findFolder(folderId);
        long threadId = mail.getConversationId();
        ConversationDto mailThreadVO = actionManager.findDto(threadId);
        boolean isThread = mailThreadVO.isConversation();
        if (!isThread) {
            List<Long> threads = Lists.newArrayList(new Long[]{threadId});
            DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.fromConversations(Lists.newArrayList(mailThreadVO));
            MoveConversationsAction moveAction = new MoveConversationsAction(index, targetFolder.getId());
            MoveAction moveMailAction = MoveAction.forConversations(threads, targetFolder.getRemoteId());
            DeleteMoveOriginConversationsActionFilter deleteFilter = new DeleteMoveOriginConversationsActionFilter(index);
            DeleteMoveTargetConversationsActionFilter insertFilter = new DeleteMoveTargetConversationsActionFilter(index, targetFolder.getId());
            ChangeMailsAction action = new ChangeMailsAction(mailThreadVO.getCount(), moveAction, moveMailAction, deleteFilter, insertFilter, index, targetFolder.getId());
            actionManager.intendWithPresent(action, false);
            ConversationDetailView view = isUnread.getView();
            view.finishHost();
        } else {
            List<Long> mailIds = Lists.newArrayList(new Long[]{mail.getRevision()});
            List<MailDto> mails = Lists.newArrayList(mail);
            DeleteMoveMailsIndex index = DeleteMoveMailsIndex.fromMails(mails, targetFolder.getId(), settings);
            MoveConversationAction moveAction = new MoveConversationAction(index, targetFolder.getId());
            MoveAction moveMailAction = MoveAction.forMails(mailIds, targetFolder.getRemoteId());
            DeleteMoveMailsSourceFilter deleteFilter = new DeleteMoveMailsSourceFilter(index);
            DeleteMoveMailsTargetFilter insertFilter = new DeleteMoveMailsTargetFilter(index);
            MailFolderUpdateAction action = new MailFolderUpdateAction(mailIds, moveAction, moveMailAction, deleteFilter, insertFilter, index, targetFolder.getId());
            actionManager.intend(action);
            // Looks the target up again; its type picks the view state: spam, deleted, or loading
            // for any other type.
            Folder.FolderType folderType = getFolderType(folderId);
            switch (folderType) {
                case SPAM:
                    isUnread.getView().showSpam(1);
                    break;
                case TRASH:
                    isUnread.getView().showDeleted();
                    break;
                default:
                    isUnread.getView().showLoading();
            }
        }
        unreadBadgeUpdater.refreshBadge();
    }

    /**
     * Returns the mail's revision, which setMessage stored in markAsSpam.
     */
    @Override
    public long getMessageId() {
        return markAsSpam;
    }

    /**
     * deleteMessage holds the expanded state: when false the item shows loading and expands, when
     * true it collapses.
     */
    @Override
    public void toggleView() {
        if (!deleteMessage) {
            showLoading();
            showConversationView();
        } else {
            showCollapsedView();
        }
    }

    @Override
    public void onBindMessage(MailItemViewHolder viewHolder, MailDto mailDto) {
        isUnread.bindMailView(viewHolder, mailDto);

    }

    @Override
    public void showMail(MailItemViewHolder viewHolder, MailDto mailDto) {
        isUnread.onMailClicked(viewHolder, mailDto);
    }

    /**
     * These three ids come from setMessage: folderId from getDate(), conversationId, and
     * markAsSpam from getRevision().
     */
    private long folderId;
    private long conversationId;
    private long markAsSpam;
    /**
     * Set from the loaded body; until then it is null, which blocks init.
     */
    protected String contentId;
    /**
     * True once the web view has reported ready; this is separate from isBusy(), which asks the
     * model.
     */
    private boolean isBusy;
    /**
     * Set by sendInit, so that init is not sent twice through the ready and content paths.
     */
    private boolean apiInitialized;
    private int topInset;
    /**
     * Built in showMessage when the mail has attachments, and read by finishCompose.
     */
    AdFooterPresenter attachmentInsets;

    /**
     * A holder equal to the current one is ignored. A different one gets this presenter and the
     * action menu. It then shows the error view through clearFields when mailController reports a
     * connection; otherwise it shows the expanded or collapsed layout according to deleteMessage.
     */
    public void onViewHolderBound(MailItemViewHolder viewHolder) {
        if(!viewHolder.equals(this.viewHolder)) {
            bindViewHolder(viewHolder);
            if(mailController.isConnected()) {
                clearFields();
            } else {
                if (deleteMessage) {
                    showReadView();
                } else {
                    showCollapsedView();
                }
            }
        }
    }

    /**
     * Must run before loadConversation, which passes these three ids to bindMail.
     */
    public void setMessage(MailDto mailDto) {
        mail = mailDto;
        MailDto mailVO = mail;
        folderId = mailVO.getDate();
        conversationId = mailVO.getConversationId();
        markAsSpam = mailVO.getRevision();
    }

    /**
     * Order matters. Injection comes first because the later steps call mailController. The model
     * and ids come before bindViewHolder, which needs mail for the action menu, and before
     * loadConversation, which needs the ids. The item always starts collapsed.
     */
    public void attachView(MailItemViewHolder viewHolder, MailDto mailDto, ConversationModel conversationModel) {
        ServiceLocator.getInstance().injectConversationTarget6(this);
        isUnread = conversationModel;
        setMessage(mailDto);
        bindViewHolder(viewHolder);
        loadConversation();
        showCollapsedView();
    }

    /**
     * Unhooks the bridge, hands the attachments to retryFailed, cancels the controller and sets
     * its active state. It then removes every pending handler message (a null token matches all of
     * them), drops the controller and destroys the web view. Afterwards sendInit and
     * sendContentEditable do nothing.
     */
    public void detachView(boolean keepForeground) {
        if(jsBridge!=null) {
            jsBridge.setPresenter(null);
        }
        mailController.retryFailed(attachments);
        mailController.cancel();
        mailController.setActive(keepForeground);
        handler.removeCallbacksAndMessages(null);
        mailController = null;
        if(webController!=null) {
            webController.destroyView();
            jsBridge = null;
            webController = null;
        }
    }

    @Override
    public boolean isUnread() {
        return mail.isUnread();
    }

    /**
     * Binds the controller to the mail by folder, conversation and revision, then adds
     * mailListener to receive the results.
     */
    private void loadConversation() {
        mailController.bindMail(folderId, conversationId, markAsSpam);
        mailController.addListener(mailListener);
    }

    /**
     * Stores the holder and links it back to this presenter; mail must already be set for
     * setupActionMenu.
     */
    private void bindViewHolder(MailItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        viewHolder.setPresenter(this);
        viewHolder.setupActionMenu(mail);
    }

    /**
     * Gets a web holder from ServiceLocator and connects its presenter, ready listener and JS
     * bridge to this presenter; when the holder is ready, webViewListener fires.
     */
    private void initWebView() {
        webController = ServiceLocator.getInstance().provideUiDependency();

        webController.setPresenter(this);

        webController.setReadyListener(webViewListener);
        jsBridge = webController.getJsBridge();
        jsBridge.setPresenter(this);
    }

    @Override
    protected void runJavascript(String js) {
        webController.evaluateScript(js);
    }

    /**
     * True while the item is expanded. showConversationView sets it, showCollapsedView clears it,
     * and toggleView and onViewHolderBound check it.
     */
    protected boolean deleteMessage;

    /**
     * Ignores null or empty lists, so earlier attachments stay. Otherwise it stores them,
     * registers the download callback and shows the count and total size; sizes 1200 and 800 give
     * setAttachmentInfo(2, 2000). The sum is kept in a long.
     */
    protected void bindAttachments(List<MailAttachmentDto> attachments) {
        if (attachments != null && !attachments.isEmpty()) {
            this.attachments = attachments;
            mailController.setDownloadCallback(downloadCallback);
            long size = 0;
            for (MailAttachmentDto attachment : attachments) {
                size += attachment.getSize();
            }
            viewHolder.setAttachmentInfo(attachments.size(), size);
            viewHolder.setAttachments(attachments);
        }
    }

    @Override
    protected void updateItem(int percent) {
        viewHolder.bindAttachment(percent);
    }

    /**
     * toggleView calls this just before showConversationView, which turns the loading indicator
     * off again in showViewsAfterInit.
     */
    void showLoading() {
        viewHolder.setErrorVisible(false);
        viewHolder.setBodyLoading(true);
    }

    /**
     * Space and connection problems reported to this presenter are passed to the model as
     * refresh() and sync().
     */
    @Override
    protected void onSpaceNeeded() {
        isUnread.refresh();
    }

    @Override
    protected void onNoConnection() {
        isUnread.sync();
    }

    @Override
    protected void openFile(File file, String name, String type) {
        viewHolder.openAttachment(file, name, type);
    }

    @Override
    protected void saveFile(File file, String name, String type, String dest) {
        isUnread.saveAttachment(file, name, type, dest);
    }

    @Override
    protected void shareFile(File file, String name, String type, String dest) {
        viewHolder.shareAttachment(file, name, type, dest);
    }

    /**
     * Permanent deletion is decided by actionManager for the mail's current folder, whose id comes
     * from getDate(). A missing trash folder leaves both trash ids null. As in moveToFolder, a
     * non-conversation DTO removes the whole conversation with ConditionalAction and finishes the
     * host. Otherwise only this mail goes through QuietMailAction and the view shows the deleted
     * state. The cached conversation must exist.
     */
    @Override
    public void deleteMessage() {
        Folder folder = actionManager.findFolder(mail.getDate());
        boolean permanentDeleteAllowed = actionManager.isAllowedInFolder(folder);
        Folder trash = actionManager.findFolderByType(Folder.FolderType.TRASH);
        String trashFolderRemoteId = null;
        Long trashFolderId = null;
        if (trash != null) {
            trashFolderRemoteId = trash.getRemoteId();
            trashFolderId = trash.getId();
        }
        long threadId = mail.getConversationId();
        ConversationDto threadVO = actionManager.findDto(threadId);

        boolean isThread = threadVO.isConversation();
        if (!isThread) {
            List<Long> threads = Lists.newArrayList(new Long[]{threadId});
            DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.fromConversations(Lists.newArrayList(threadVO));
            FolderCountAdjustAction adjustAction = new FolderCountAdjustAction(index, trashFolderId, permanentDeleteAllowed);
            DeleteAction deleteAction = DeleteAction.createForIds(threads, trashFolderRemoteId, permanentDeleteAllowed);
            DeleteMoveConversationsActionFilter insertFilter = new DeleteMoveConversationsActionFilter(index);
            ConditionalAction action = new ConditionalAction(threadVO.getCount(), adjustAction, deleteAction, insertFilter, index, trashFolderId, permanentDeleteAllowed);
            actionManager.intendWithPresent(action, false);
            ConversationDetailView view = isUnread.getView();
            view.finishHost();
        } else {
            List<Long> deleteIds = Lists.newArrayList(new Long[]{mail.getRevision()});
            List<MailDto> mails = Lists.newArrayList(mail);
            DeleteMoveMailsIndex index = DeleteMoveMailsIndex.fromMailsWithFilter(mails, trashFolderId, settings, permanentDeleteAllowed);
            ConversationRebuildAction rebuildAction = new ConversationRebuildAction(index, trashFolderId, permanentDeleteAllowed);
            DeleteAction deleteAction = DeleteAction.createForMoves(deleteIds, trashFolderRemoteId, permanentDeleteAllowed);
            DeleteMoveMailsSourceFilter deleteFilter = new DeleteMoveMailsSourceFilter(index);
            DeleteMoveMailsTargetFilter insertFilter = new DeleteMoveMailsTargetFilter(index);
            QuietMailAction action = new QuietMailAction(mails, rebuildAction, deleteAction, deleteFilter, insertFilter, index, trashFolderId, permanentDeleteAllowed);
            actionManager.intend(action);
            isUnread.getView().showDeleted();
        }
        unreadBadgeUpdater.refreshBadge();
    }

    /**
     * Works like openInbox: a null spam id throws on unboxing, and the single-mail branch of
     * moveToFolder then calls showSpam(1).
     */
    @Override
    public void markAsSpam() {
        Long targetFolderId = mailController.getFolderIdByType(Folder.FolderType.SPAM);
        moveToFolder(targetFolderId);
    }

    /**
     * Flips the unread state; setDraft is the setter used for it on the mail, its cached copy and
     * the conversation. The conversation's getLimit() value drives setSize: marking a limit-2
     * conversation unread sets size 3, and marking it read sets 1 and keeps the flag, which is
     * cleared only when the limit was 1. The folder's unread count moves by one and its etag is
     * cleared, but only when the conversation is cached.
     */
    @Override
    public void toggleRead() {
        boolean unread = !this.mail.isUnread();
        this.mail.setDraft(unread);
        //update cached data
        MailDto mailVO = actionManager.findMail(this.mail.getRevision());
        if (mailVO != null) {
            mailVO.setDraft(unread);
        }
        ConversationDto threadVO = actionManager.findDto(this.mail.getConversationId());
        if (threadVO != null) {
            int threadLength = threadVO.getLimit();
            boolean singleMail = threadLength == 1;
            if (unread) {
                threadVO.setSize(threadLength + 1);
                threadVO.setDraft(true);
            } else {
                threadVO.setSize(threadLength - 1);
                if (singleMail) {
                    threadVO.setDraft(false);
                }
            }
            Folder folder = actionManager.findFolder(threadVO.getDate());
            if (folder != null) {
                folder.setUnread(unread ? folder.getUnread() + 1 : folder.getUnread() - 1);
                folder.setEtag(null);
            }
        }

        // The actions take the revision as the id; afterwards the badge is refreshed and the model
        // receives the changed mail.
        List<Long> ids = Lists.newArrayList(this.mail.getRevision());
        FlagUpdateAction flagUpdateAction = FlagUpdateAction.forThreads(ids, unread);
        MarkMailsAction markMailsAction = MarkMailsAction.forMailIds(ids, unread);
        MarkActionFilter markFilter = MarkActionFilter.ofMails(ids, unread);
        actionManager.perform(flagUpdateAction, markMailsAction, markFilter);
        unreadBadgeUpdater.refreshBadge();
        isUnread.updateMail(this.mail);
    }

    @Override
    public void scrollToAttachment(int index) {
        isUnread.scrollTo(index);
    }

    /**
     * Asks the model; this has nothing to do with the isBusy field, which tracks web view
     * readiness.
     */
    @Override
    public boolean isBusy() {
        return isUnread.isBusy();
    }

    /**
     * Injected context, used to read dimension resources in showMessage.
     */
    Context context;
}
