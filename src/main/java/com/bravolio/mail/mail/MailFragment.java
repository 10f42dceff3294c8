/*
 * Shows one mail: the header (sender, To/Cc/Bcc recipients, subject, date, priority, flag, reply
 * and forward marks, attachment summary) and a footer laid over a mail body view. It is the view
 * side of MailContract, and MailListPresenter drives it. The fragment forwards menu picks, clicks
 * and lifecycle events to the presenter, and the presenter calls back setters such as setSubject,
 * setToParticipants or addFooter to fill the views. Setup runs in a fixed order: onCreate injects
 * services, onViewCreated binds views, and onActivityCreated reads arguments, builds the presenter
 * and adapters, then binds a folder or a conversation. Attachments are opened, shared or saved
 * through other apps, and the app lock is reset whenever control passes to one.
 */
package com.bravolio.mail.mail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.androidadvance.topsnackbar.TSnackbar;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.cache.DiskLruFileProvider;
import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mail.conversation.ConversationView;
import com.bravolio.mail.conversation.FolderPagerActivity;
import com.bravolio.mail.credentials.LockActivity;
import com.bravolio.mail.credentials.LockPolicy;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.ComposeRecipientMapper;
import com.bravolio.mail.participant.ParticipantActivity;
import com.bravolio.mobile.oxmail.R;

import app.compose.ComposeDraftView;
import app.compose.MailBodyView;
import app.di.ServiceLocator;
import app.events.FolderMessageRef;
import app.events.MessageLocation;
import app.text.title.TitleCaser;
import app.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;

/**
 * View half of the mail screen. Most methods use presenter without a null check, so they must not
 * run before onActivityCreated has created it.
 */
public class MailFragment extends BaseMailFragment implements MailContract.MailView {

    @BindView(R.id.expandParticipants)
    Button expandParticipants;

    @BindView(R.id.attachmentInfo)
    TextView attachmentInfo;

    @BindView(R.id.dateView)
    TextView dateView;

    @BindView(R.id.mailFooterContainer)
    ViewGroup mailFooterContainer;

    @BindView(R.id.toView)
    FlowLayout toView;

    @BindView(R.id.toViewFolded)
    ParticipantsLayout toViewFolded;

    @BindView(R.id.ccView)
    FlowLayout ccView;

    @BindView(R.id.bccView)
    FlowLayout bccView;

    @BindView(R.id.ccViewFolded)
    ParticipantsLayout ccViewFolded;

    @BindView(R.id.bccViewFolded)
    ParticipantsLayout bccViewFolded;

    @BindView(R.id.fromView)
    FlowLayout fromView;

    @BindView(R.id.fromViewDetails)
    FlowLayout fromViewDetails;

    @BindView(R.id.toGroup)
    ViewGroup toGroup;

    @BindView(R.id.ccGroup)
    ViewGroup ccGroup;

    @BindView(R.id.bccGroup)
    ViewGroup bccGroup;

    @BindView(R.id.attachmentsGroup)
    ViewGroup attachmentsGroup;

    @BindView(R.id.attachmentsView)
    ViewGroup attachmentsView;

    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;

    @BindView(R.id.replyAll)
    RelativeLayout replyAll;

    @BindView(R.id.initialsViewContainer)
    RelativeLayout initialsViewContainer;

    @BindView(R.id.headerTopGroup)
    RelativeLayout headerTopGroup;

    @BindView(R.id.headerAttachmentView)
    RelativeLayout headerAttachmentView;

    @BindView(R.id.subjectView)
    TextView subjectView;

    @BindView(R.id.initialsView)
    TextView initialsView;

    @BindView(R.id.toLabel)
    TextView toLabel;

    @BindView(R.id.avatarView)
    ImageView avatarView;

    @BindView(R.id.flag)
    ImageView flag;

    @BindView(R.id.replyLabel)
    ImageView replyLabel;

    @BindView(R.id.forwardLabel)
    ImageView forwardLabel;

    com.squareup.picasso.Picasso presenterView;

    MailContactAdapter participantAdapter;

    MailFromContactAdapter fromAdapter;

    MailFromDetailAdapter fromDetailsAdapter;

    @BindView(R.id.priorityView)
    View priorityView;

    @BindView(R.id.priorityHighView)
    View priorityHighView;

    @BindView(R.id.priorityLowView)
    View priorityLowView;

    /**
     * Handed to the base class through getViewComponent(); this class never assigns it.
     */
    public MailViewHolder mailHeader;

    @BindView(R.id.loaderShimmerFrom)
    LoaderTextView loaderShimmerFrom;

    @BindView(R.id.loaderShimmerTo)
    LoaderTextView loaderShimmerTo;

    @BindView(R.id.loaderShimmerCC)
    LoaderTextView loaderShimmerCC;

    @BindView(R.id.loaderShimmerBcc)
    LoaderTextView loaderShimmerBcc;

    @BindView(R.id.bottomBar)
    View bottomBar;

    /**
     * Filled by MailFragmentBuilder.injectArguments and later by setFolderId. A value of -1 makes
     * getMenuResId choose the menu without spam actions.
     */
    long folderId;

    /**
     * Used instead of mailId for actions when the fragment was opened without a mail id. It is
     * also passed to compose as EXTRA_ENVELOPE_ID.
     */
    long envelopeId;

    /**
     * -1 means no mail id was given. The value also becomes part of the broadcast action that
     * onResume listens for.
     */
    long mailId;

    String ownerId;

    Long conversationId;

    /**
     * Only read when mailId is -1. Together with senderAddress it selects the bindFolder path.
     */
    String recipientName;

    String senderAddress;

    private MailListPresenter presenter;

    /**
     * The injected fields below are not assigned in this class. onCreate hands the fragment to
     * ServiceLocator.injectMailFragment before anything reads them.
     */
    EventBus eventBus;

    ForegroundTracker appSettings;

    LockPolicy credentialsStore;

    TitleCaser avatarFormatter;

    Activity activity;

    /**
     * Reused scratch buffer that avatarFormatter.capitalize receives on every showInitials call.
     */
    private StringBuffer initialsBuffer = new StringBuffer();
    /**
     * Set by markScrollToAttachments and never cleared here. Until it is set, tapping the
     * attachment summary does nothing.
     */
    private boolean scrollToAttachments = false;
    AttachmentAdapter attachmentAdapter;
    /**
     * Decided once in onActivityCreated from the injected mailId. A later setMailId call does not
     * change it.
     */
    private boolean useEnvelopeId;
    /**
     * The last error bar shown, kept so onUserInteraction can dismiss it.
     */
    TSnackbar snackbar;
    /**
     * Null until onCreateOptionsMenu runs. setUnreadIcon and setMenuEnabled dereference it
     * directly, so the presenter should check isMenuReady first.
     */
    Menu menu;
    /**
     * Source file for the copy in onActivityResult; saveAttachment sets it just before launching
     * the document picker.
     */
    private File attachmentFile;
    /**
     * Set just before the open chooser starts and cleared in onResume. This limits openAttachment
     * to one launch per resume.
     */
    private boolean attachmentOpened;

    /**
     * Finishes the host activity when it receives a broadcast. It is registered in onResume() with an
     * action that carries the current mailId, so for mailId 42 it only hears
     * "BROADCAST_MAIL_SENT_42". onDestroy() unregisters it.
     */
    private BroadcastReceiver mailSentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored: any delivery on the registered action finishes
            // the host activity.
            getActivity().finish();
        }
    };

    /**
     * Picks the menu layout. Examples: search disabled gives the variant without spam; folderId -1
     * gives the same; a DRAFTS or SENT folder gives it too; a SPAM folder gives the spam menu; any
     * other folder type gives the full menu. It needs presenter and folderId to be set, which
     * onActivityCreated does before the options menu is created.
     */
    protected int getMenuResId() {

        if (!presenter.isSearchEnabled())
            return R.menu.menu_mail_without_spam;

        if (folderId == -1) {
            return R.menu.menu_mail_without_spam;
        }
        switch (presenter.getFolderById(folderId).getFolderType()) {
            case DRAFTS:
            case SENT:
                return R.menu.menu_mail_without_spam;
            case SPAM:
                return R.menu.menu_mail_spam;
            default:
                return R.menu.menu_mail;
        }
    }

    /**
     * Overridable factory, called once from onActivityCreated.
     */
    protected MailListPresenter createPresenter() {
        return new MailListPresenter(this);
    }

    /**
     * Order matters. Arguments are injected first so mailId is known, the presenter is created
     * before the adapters because each adapter constructor takes it, and the mail is bound last.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MailFragmentBuilder.injectArguments(this);

        // Example: with mailId -1, getActionMailId returns envelopeId for the rest of this
        // fragment's life.
        useEnvelopeId = mailId == -1;

        presenter = createPresenter();
        initParticipantAdapters();
        bindPresenter(presenter, MailBodyView.DisplayMode.DISPLAY);
        initAttachmentAdapter();

        // With no mail id and a sender address, a folder is bound only if recipientName is also
        // present; otherwise nothing is bound here. Every other case binds the conversation from
        // the ids.
        if (mailId == -1 && senderAddress != null) {
            if (recipientName != null) {
                presenter.bindFolder(senderAddress, recipientName, ownerId, conversationId);
            }
        } else {
            presenter.bindConversation(folderId, envelopeId, mailId, ownerId, conversationId);
        }

        headerView.setPresenter(presenter);

        flag.setOnClickListener(v -> presenter.toggleFlagged());

    }

    /**
     * Called right after handing control to another app. When the lock policy requires it, it
     * marks the app as in the background and clears LockActivity's unlocked state. While that
     * background flag stays set, openAttachment does nothing.
     */
    private void resetLock() {
        if (credentialsStore.shouldLock()) {
            appSettings.setInBackground(true);
            LockActivity.setUnlocked(false);
        }
    }

    @Override
    protected boolean shouldZoomOut() {
        return true;
    }

    /**
     * Id the presenter uses for actions: envelopeId when the fragment started without a mail id,
     * otherwise mailId.
     */
    @Override
    public long getActionMailId() {
        return useEnvelopeId ? envelopeId : mailId;
    }

    /**
     * Uses resolveActivity: a null result means no installed activity accepts the intent.
     */
    private boolean canHandleIntent(Intent intent) {
        return intent.resolveActivity(getActivity().getPackageManager()) != null;
    }

    /**
     * Clears the pending-reload mark and records the refresh. addFooter calls it either at once or
     * when the footer is first shown.
     */
    private void refreshMail() {
        presenter.setPendingReload(false);
        presenter.markRefreshed();
    }

    @Override
    protected boolean isComposeMode() {
        return false;
    }

    @Override
    protected MailBodyView.OverScrollListener getOverScrollListener() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_mail_header;
    }

    private void initAttachmentAdapter() {
        attachmentAdapter = new AttachmentAdapter(presenter, mailWebView);
    }

    private void initParticipantAdapters() {
        participantAdapter = new MailContactAdapter(presenter, mailWebView);
        fromAdapter = new MailFromContactAdapter(presenter, mailWebView);
        fromDetailsAdapter = new MailFromDetailAdapter(presenter, mailWebView);
    }

    public long getEnvelopeId() {
        return envelopeId;
    }

    public long getMailId() {
        return mailId;
    }

    /**
     * Injection happens before super.onCreate so the injected services exist before any base-class
     * setup runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ServiceLocator.getInstance().injectMailFragment(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the menu before reloadMailState so that isMenuReady is already true when the
     * presenter pushes menu state such as the unread icon.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuResId(), menu);
        this.menu = menu;
        presenter.reloadMailState();
    }

    /**
     * Tells the presenter whether this is only a configuration change and whether the activity is
     * the task root. It then unregisters the receiver that onResume registered and syncs the
     * folder before the base class tears down.
     */
    @Override
    public void onDestroy() {
        presenter.destroy(getActivity().isChangingConfigurations(), getActivity().isTaskRoot());
        presenter.sendApiReset();
        // Unregisters the receiver that onResume() registers.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mailSentReceiver);
        presenter.syncFolder(getActivity().isTaskRoot());
        super.onDestroy();
    }

    /**
     * Acts only when the presenter holds a mail. It returns true for every item, so no item
     * selection reaches other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (presenter.hasMail()) {
            switch (item.getItemId()) {
                case R.id.trash:
                    presenter.moveToTrash();
                    Folder mailFolder = presenter.getCurrentFolder();
                    if (mailFolder != null) {
                        // Posts an event with the origin label, the folder and its nearest
                        // non-user ancestor folder; it is skipped when the current folder is
                        // unknown.
                        eventBus.post(new FolderMessageRef(1, getString(R.string.localytics_events_email_action_delete_origin_button), mailFolder, presenter.findNonUserAncestor(mailFolder)));
                    }
                    break;
                case R.id.spam:
                    presenter.moveToSpam();
                    break;
                case R.id.not_spam:
                    presenter.moveToInbox();
                    break;
                case R.id.mark:
                    // The event below is posted only when toggleUnread returns false.
                    boolean shouldMarkRead = presenter.toggleUnread();
                    if (!shouldMarkRead) {
                        Folder folder = presenter.getCurrentFolder();
                        if (folder != null) {
                            eventBus.post(new MessageLocation(1, getString(R.string.localytics_events_email_action_mark_origin_button), folder, presenter.findNonUserAncestor(folder)));
                        }
                    }
                    break;
                case R.id.move:
                    presenter.refreshView();
                    break;
                default:
                    Toast.makeText(getActivity(), R.string.tobeimplemented, Toast.LENGTH_SHORT).show();

                    break;
            }
        }

        return true;
    }

    @Override
    public boolean isMenuReady() {
        return menu != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result ends processing for both request codes.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Request code 2 comes from openFolderSelect. A missing extra yields -1, which is still
        // passed to moveTo.
        if (requestCode == 2) {
            long selectedFolderId = data.getLongExtra("EXTRA_FOLDER_ID", -1);
            this.presenter.moveTo(selectedFolderId);
        }

        // Copies attachmentFile, which saveAttachment() remembered, into the document the user
        // chose. It works in 1024-byte chunks until read() returns -1, so a zero-length file
        // writes nothing. Any exception is printed and shown as a generic error.
        if (requestCode == 111 && data != null) {

            Uri uri = data.getData();
            ContentResolver resolver = getContext().getContentResolver();
            // try-with-resources closes the output stream, then the file descriptor, then the
            // input stream, even when the copy fails.
            try (FileInputStream in = new FileInputStream(attachmentFile);
                 ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w");
                 FileOutputStream outputStream = new FileOutputStream(pfd.getFileDescriptor())) {
                final byte[] buffer = new byte[1024];
                // Example: a 2500-byte file is written as 1024, 1024 and 452 bytes, then read()
                // returns -1 and the loop ends.
                for (int bytea; (bytea = in.read(buffer, 0, 1024)) >= 0; ) {
                    outputStream.write(buffer, 0, bytea);
                }
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                TopFeedbackBars.makeErrorShort(getView(), R.string.error_generic).show();
            }

        }

    }

    /**
     * Sets the activity result first. A FolderPagerActivity host stays open and shows its content;
     * any other host is finished.
     */
    @Override
    public void finishWithResult(int resultCode) {

        Activity activity = getActivity();
        activity.setResult(resultCode);

        if (activity instanceof FolderPagerActivity) {
            FolderPagerActivity fp = (FolderPagerActivity) activity;
            fp.showContent();
        } else {
            activity.finish();
        }
    }

    /**
     * Does nothing unless the host activity implements ConversationView.
     */
    @Override
    public void openConversation() {
        Activity a = getActivity();
        if (a instanceof ConversationView) {
            ConversationView cv = (ConversationView) a;
            cv.openConversation();
        }
    }

    /**
     * Rebuilds the attachment list as plain child views, one per adapter item, with view type 0
     * and no recycling. Child index i therefore matches adapter position i, which
     * refreshAttachmentView depends on.
     */
    @Override
    public void setAttachments(List<MailAttachmentDto> attachments) {
        attachmentAdapter.setItems(attachments);
        attachmentsView.removeAllViews();
        for (int i = 0; i < attachmentAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder viewHolder = attachmentAdapter.createViewHolder(attachmentsView, 0);
            attachmentAdapter.bindViewHolder(viewHolder, i);
            attachmentsView.addView(viewHolder.itemView);
        }
    }

    /**
     * The current folder is passed as disabled in the picker. Request code 2 routes the picked
     * folder to moveTo in onActivityResult.
     */
    @Override
    public void openFolderSelect() {
        Intent intent = new Intent(getActivity(), FolderSelectActivity.class);
        intent.putExtra("DISABLED_FOLDER_ID", folderId);
        startActivityForResult(intent, 2);
    }

    @Override
    public void markScrollToAttachments() {
        scrollToAttachments = true;
    }

    /**
     * Pushes both the progress and error views down by the same pixel margin. Example: paddingTop
     * 120 makes both start 120 px below their parent's top.
     */
    @Override
    public void onLoadProgress(int paddingTop) {

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) progressContainer.getLayoutParams();
        lp.topMargin = paddingTop;
        progressContainer.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) errorGroup.getLayoutParams();
        lp.topMargin = paddingTop;
        errorGroup.setLayoutParams(lp);
    }

    /**
     * The menu must already exist; isMenuReady tells the presenter whether it does.
     */
    @Override
    public void setUnreadIcon(boolean unread) {
        MenuItem read = menu.findItem(R.id.mark);

        if (unread) {
            read.setIcon(R.drawable.ic_action_unread_light);
        } else {
            if (read != null) {
                read.setIcon(R.drawable.ic_action_read_light);
            }
        }
    }

    /**
     * The getActivity check matters because getString needs an attached fragment. It also checks
     * for a known folder before posting the implicit-mark event.
     */
    @Override
    public void reportMarkOrigin() {
        Folder mailFolder = presenter.getCurrentFolder();
        if (mailFolder != null && getActivity() != null) {
            eventBus.post(new MessageLocation(1, getString(R.string.localytics_events_email_action_mark_origin_implicit), mailFolder, presenter.findNonUserAncestor(mailFolder)));
        }

    }

    /**
     * Applies the same enabled state to every item of the inflated menu.
     */
    @Override
    public void setMenuEnabled(boolean enabled) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            item.setEnabled(enabled);
        }
    }

    @Override
    public void onAttach(Context context) {
        activity = getActivity();
        super.onAttach(context);
    }

    @Override
    public void setReplyLabelVisible(boolean visible) {
        if (visible) {
            replyLabel.setVisibility(View.VISIBLE);
        } else {
            replyLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void setForwardLabelVisible(boolean visible) {
        if (visible) {
            forwardLabel.setVisibility(View.VISIBLE);
        } else {
            forwardLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Stored so the next user interaction can dismiss it.
     */
    @Override
    public void showOfflineError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.detail_view_attachment_error_dialog_offline);
        snackbar.show();
    }

    @Override
    public void showSpaceError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.detail_view_attachment_error_dialog_space);
        snackbar.show();
    }

    /**
     * Three states. null hides the container and both markers; true shows the container and the
     * high marker; false shows the container and the low marker.
     */
    @Override
    public void setPriority(Boolean priority) {
        if (priority == null) {
            priorityHighView.setVisibility(View.GONE);
            priorityLowView.setVisibility(View.GONE);
            priorityView.setVisibility(View.GONE);
        } else if (priority) {
            priorityView.setVisibility(View.VISIBLE);
            priorityHighView.setVisibility(View.VISIBLE);
            priorityLowView.setVisibility(View.GONE);
        } else {
            priorityView.setVisibility(View.VISIBLE);
            priorityLowView.setVisibility(View.VISIBLE);
            priorityHighView.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters first so the receiver is never registered twice. It then registers it again for
     * the current mailId, which setMailId may have changed since the last resume. Example: mailId
     * 42 listens for BROADCAST_MAIL_SENT_42.
     */
    @Override
    public void onResume() {
        super.onResume();
        attachmentOpened = false;
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mailSentReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mailSentReceiver,
                new IntentFilter("BROADCAST_MAIL_SENT_" + mailId));
    }

    @Override
    public void onStart() {
        super.onStart();
        setHasOptionsMenu(true);
    }

    /**
     * Returns early when the bottom bar is not bound. replyAll is made visible when visible is
     * true and is not hidden here.
     */
    private void setBottomBarVisible(boolean visible) {
        if (bottomBar == null)
            return;

        if (visible) {
            replyAll.setVisibility(View.VISIBLE);
        }
        bottomBar.setVisibility(visible ? View.VISIBLE : View.VISIBLE);
    }

    /**
     * Syncs the folder on every pause, not only on destroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.syncFolder(getActivity().isTaskRoot());
    }

    /**
     * Views are bound with ButterKnife before onViewReady, so subclasses overriding the hook can
     * use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        onViewReady();
    }

    /**
     * The plural string is chosen by count and filled with the count and the formatted total. For
     * example, 3 files and a total size yield the plural form for 3 plus the size text from
     * FileUtils.formatFileSize.
     */
    @Override
    public void showAttachmentInfo(int size, long totalFileSize) {

        headerAttachmentView.setVisibility(View.VISIBLE);

        String filesLabel = getResources().getQuantityString(R.plurals.mail_header_attachment_info, size);

        String info = String.format(filesLabel, size, FileUtils.formatFileSize(totalFileSize, getContext()));
        attachmentInfo.setText(info);

        MailBodyView.setTouchClickListener(headerAttachmentView, v -> {

            if (scrollToAttachments) {
                if (!mailWebView.isFooterVisible()) {
                    // Extra scroll past the body: one item height plus two margins and two
                    // paddings. Example: 64 + 2×8 + 2×4 gives 88 px beyond the scroll range.
                    int height = (int) (getResources().getDimension(R.dimen.height_attachment_item)
                            + getResources().getDimension(R.dimen.margin_attachment_item) * 2
                            + getResources().getDimension(R.dimen.padding_attachment_view) * 2);


                    ObjectAnimator.ofInt(mailWebView, "scrollY", mailWebView.getScrollRange() + height)
                            .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime)).start();

                }
            }
        }, mailWebView);
    }

    /**
     * Tapping the subject copies it to the clipboard as plain text. The toast uses the activity
     * captured in onAttach.
     */
    @Override
    public void setSubject(String subjectText) {

        subjectView.setText(subjectText);
        MailBodyView.setTouchClickListener(subjectView, v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText(getString(R.string.compose_forward_subject), subjectText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, getString(R.string.mail_detail_subject_copied), Toast.LENGTH_SHORT).show();
            }
        }, mailWebView);
    }

    /**
     * Both the header area and the details button toggle the split view that shows or hides
     * participant details.
     */
    @Override
    public void setupHeaderClicks() {
        MailBodyView.setTouchClickListener(headerTopGroup, v -> presenter.toggleSplitView(), mailWebView);
        MailBodyView.setTouchClickListener(expandParticipants, v -> presenter.toggleSplitView(), mailWebView);
    }

    @Override
    public void setDate(String dateText) {
        dateView.setText(dateText);
    }

    @Override
    public void setEnvelopeId(long envelopeId) {
        this.envelopeId = envelopeId;
    }

    /**
     * Changing the id does not change the broadcast filter until the next onResume.
     */
    @Override
    public void setMailId(long mailId) {
        this.mailId = mailId;
    }

    @Override
    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    /**
     * Each expand or collapse method shows one of a pair of views, the full list or its folded
     * form, and hides the other.
     */
    @Override
    public void expandTo() {
        toView.setVisibility(View.VISIBLE);
        toViewFolded.setVisibility(View.GONE);
    }

    @Override
    public void collapseTo() {
        toView.setVisibility(View.GONE);
        toViewFolded.setVisibility(View.VISIBLE);
    }

    @Override
    public void collapseCc() {
        ccView.setVisibility(View.GONE);
        ccViewFolded.setVisibility(View.VISIBLE);
    }

    @Override
    public void collapseBcc() {
        bccView.setVisibility(View.GONE);
        bccViewFolded.setVisibility(View.VISIBLE);
    }

    @Override
    public ViewGroup getFooterContainer() {
        return mailFooterContainer;
    }

    /**
     * Strict comparison: a footer starting exactly at the body's bottom edge does not count as
     * before it.
     */
    private boolean isBeforeBottom(int top, int webViewEnd) {
        return top < webViewEnd;
    }

    /**
     * Empty hook called at the end of onViewCreated after views are bound.
     */
    public void onViewReady() {

    }

    @Override
    protected MailViewHolder getViewComponent() {
        return mailHeader;
    }

    @Override
    protected ComposeDraftView getPresenter() {
        return presenter;
    }

    @Override
    public void openParticipant(long id, String name, String address) {
        Intent i = new Intent(getActivity(), ParticipantActivity.class);
        i.putExtra("EXTRA_CONTACT_ID", id);
        i.putExtra("EXTRA_CONTACT_NAME", name);
        i.putExtra("EXTRA_CONTACT_ADDRESS", address);
        startActivity(i);

    }

    /**
     * The toast uses the application context so it stays valid after the activity finishes just
     * below.
     */
    @Override
    public void showInvalidMail() {
        Toast.makeText(getActivity().getApplicationContext(),
                R.string.mail_invalid,
                Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    /**
     * Passes the folder, envelope and mail ids along with the compose type. This class uses type 2
     * for reply, 3 for reply all and 1 for forward.
     */
    public void startCompose(Integer type) {
        Intent i = new Intent(getActivity(), ComposeActivity.class);
        i.putExtra("EXTRA_FOLDER_ID", folderId);
        i.putExtra("EXTRA_ENVELOPE_ID", envelopeId);
        i.putExtra("EXTRA_MAIL_ID", mailId);
        i.putExtra("EXTRA_TYPE", type);
        startActivity(i);
    }

    @OnClick
    @Optional
    void startReply() {
        startCompose(2);
    }

    @OnClick
    @Optional
    void startReplyAll() {
        startCompose(3);
    }

    @OnClick
    @Optional
    void startForward() {
        startCompose(1);
    }

    /**
     * Retry action for a failed load; reloadContent goes back to the presenter.
     */
    @OnClick
    public void tryAgain() {
        presenter.reloadContent();
    }

    /**
     * Fills the full To list and the folded one. hiddenCount is the number shown in the folded
     * list's trailing entry.
     */
    @Override
    public void setToParticipants(List<MailContactDto> contacts, int hiddenCount) {
        populateParticipants(toView, contacts, participantAdapter);
        populateFoldedParticipants(toViewFolded, contacts, hiddenCount);
    }

    /**
     * The folded Bcc list always reports 0 more.
     */
    @Override
    public void setBccParticipants(List<MailContactDto> contacts) {
        populateParticipants(bccView, contacts, participantAdapter);
        populateFoldedParticipants(bccViewFolded, contacts, 0);
    }

    /**
     * Clears the container and inflates one bound view per contact. participantAdapter is shared
     * by the To, Cc and Bcc lists, so after these calls it holds whichever list was set last.
     */
    private void populateParticipants(ViewGroup container, List<MailContactDto> contacts, MailContactAdapter adapter) {
        container.removeAllViews();
        adapter.setContacts(contacts);

        for (int i = 0; i < contacts.size(); i++) {
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(container, 0);
            adapter.bindViewHolder(viewHolder, i);
            container.addView(viewHolder.itemView);
        }

    }

    /**
     * Adds one view per contact with its display address, each opening that participant when
     * tapped. A trailing "plus N more" entry is always appended, even when N is 0, and tapping it
     * toggles the split view. Example: moreItemCount 4 shows the plus string, then 4, then the
     * more string.
     */
    private void populateFoldedParticipants(ParticipantsLayout container, List<MailContactDto> contacts, int moreItemCount) {
        container.removeAllViews();
        container.setMore(moreItemCount);

        LayoutInflater su = getActivity().getLayoutInflater();
        for (int j = 0; j < contacts.size(); j++) {
            View s = su.inflate(R.layout.view_contact, null, false);
            final TextView tv = s.findViewById(R.id.contact_title);
            tv.setText(ComposeRecipientMapper.getDisplayAddress(contacts.get(j)));
            container.addView(s);
            // Captures a final copy of the loop index for the click handler.
            final int index = j;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openParticipant(contacts.get(index).getId(), contacts.get(index).getName(), contacts.get(index).getAddress());
                }
            });
        }
        View s = su.inflate(R.layout.view_contact, null, false);
        final TextView tv = s.findViewById(R.id.contact_title);
        tv.setText(getString(R.string.mail_contacts_plus) + moreItemCount + getString(R.string.mail_contacts_more));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleSplitView();
            }
        });
        container.addView(s);

    }

    /**
     * The sender appears twice, in the compact view and the details view, and hideDetails or
     * showParticipantDetails decides which one is visible.
     */
    @Override
    public void setFromParticipants(List<MailContactDto> contacts) {

        populateParticipants(fromView, contacts, fromAdapter);
        populateParticipants(fromViewDetails, contacts, fromDetailsAdapter);

    }

    @Override
    public void showCcDetails() {
        ccView.setVisibility(View.VISIBLE);
        ccViewFolded.setVisibility(View.GONE);
    }

    @Override
    public void showBccDetails() {
        bccView.setVisibility(View.VISIBLE);
        bccViewFolded.setVisibility(View.GONE);
    }

    @Override
    public void hideToGroup() {
        toGroup.setVisibility(View.GONE);
    }

    @Override
    public void showToGroup() {
        toGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCcGroup() {
        ccGroup.setVisibility(View.GONE);
    }

    @Override
    public void showCcGroup() {
        ccGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBccGroup() {
        bccGroup.setVisibility(View.GONE);
    }

    @Override
    public void showBccGroup() {
        bccGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAttachmentsGroup() {
        attachmentsGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCcParticipants(List<MailContactDto> contacts, int hiddenItems) {
        populateParticipants(ccView, contacts, participantAdapter);
        populateFoldedParticipants(ccViewFolded, contacts, hiddenItems);
    }

    /**
     * Launches the system "create document" picker for the cached file and remembers the file for
     * the copy under request 111. If no app handles the intent, the presenter may try a fallback
     * and can call the callback again with another mime type. A toast appears only when that
     * fallback also fails.
     */
    @Override
    public void saveAttachment(File file, String mimeType, String name, String previewName) {
        final Uri cachedUri = DiskLruFileProvider.getUri(getContext(), file, name);
        attachmentFile = file;
        final ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(getActivity());
        builder.setStream(cachedUri);
        final Intent intent = builder.getIntent().setAction(Intent.ACTION_CREATE_DOCUMENT)
                .setDataAndTypeAndNormalize(cachedUri, mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_TITLE, previewName)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MailViewCallback.ContentCallback callback = mime -> saveAttachment(file, mime, name, previewName);

        if (canHandleIntent(intent)) {
            startActivityForResult(intent, 111);
            resetLock();
        } else {
            if (!presenter.openAttachmentOrFallback(mimeType, name, callback)) {
                Toast.makeText(getContext(), R.string.open_attachment_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void openAttachment(File file, String mimeType, String name) {
        // This does nothing while the app is in the background, or after an attachment was already
        // opened since the last onResume().
        if (!appSettings.isInBackground() && !attachmentOpened) {
            // attachmentOpened is set before the chooser starts, so a second call before the next
            // onResume is ignored.
            final Uri cachedUri = DiskLruFileProvider.getUri(getContext(), file, name);
            final ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(getActivity());
            builder.setStream(cachedUri);
            final Intent intent = builder.getIntent().setAction(Intent.ACTION_VIEW)
                    .setDataAndTypeAndNormalize(cachedUri, mimeType)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            MailViewCallback.ContentCallback callback = mime -> openAttachment(file, mime, name);

            if (canHandleIntent(intent)) {
                attachmentOpened = true;
                startActivity(Intent.createChooser(intent, getString(R.string.attachment_item_menu_open)));
                resetLock();
            } else {
                if (!presenter.openAttachmentOrFallback(mimeType, name, callback)) {
                    Toast.makeText(getContext(), R.string.open_attachment_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Works like openAttachment with ACTION_SEND and a share chooser, but has no background or
     * already-opened check.
     */
    @Override
    public void shareAttachment(File file, String mimeType, String name, String previewName) {

        final Uri cachedUri = DiskLruFileProvider.getUri(getContext(), file, name);

        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(getActivity());
        builder.setStream(cachedUri);

        final Intent intent = builder.getIntent().setAction(Intent.ACTION_SEND)
                .setDataAndTypeAndNormalize(cachedUri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        MailViewCallback.ContentCallback callback = mime -> shareAttachment(file, mime, name, previewName);

        if (canHandleIntent(intent)) {
            startActivity(Intent.createChooser(intent, getString(R.string.attachment_item_menu_share)));
            resetLock();
        } else{
            if(!presenter.openAttachmentOrFallback(mimeType, name, callback))  {
                Toast.makeText(getContext(), R.string.open_attachment_error, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Rebinds the existing child view at index with a fresh holder wrapped around it. An index
     * with no child is ignored.
     */
    @Override
    public void refreshAttachmentView(int index) {
        View view = attachmentsView.getChildAt(index);
        if (view != null) {
            MailAttachmentViewHolder holder = new MailAttachmentViewHolder(view, mailWebView, presenter);
            attachmentAdapter.bindViewHolder(holder, index);
        }

    }

    /**
     * Folds every recipient list, shows the compact sender and formats the date with false.
     * showParticipantDetails below does the reverse and passes true.
     */
    @Override
    public void hideDetails() {
        expandParticipants.setText(R.string.mail_detail_button_show_details);
        toLabel.setVisibility(View.GONE);
        collapseTo();
        collapseCc();
        collapseBcc();
        fromView.setVisibility(View.VISIBLE);
        fromViewDetails.setVisibility(View.GONE);
        setDate(presenter.formatDate(false));
    }

    @Override
    public void showParticipantDetails() {

        expandParticipants.setText(R.string.mail_detail_button_hide_details);
        toLabel.setVisibility(View.VISIBLE);

        expandTo();
        showCcDetails();
        showBccDetails();
        fromView.setVisibility(View.GONE);
        fromViewDetails.setVisibility(View.VISIBLE);
        setDate(presenter.formatDate(true));
    }

    /**
     * Hides all four loading placeholders at once.
     */
    @Override
    public void hideParticipantShimmers() {
        loaderShimmerFrom.setVisibility(View.GONE);
        loaderShimmerTo.setVisibility(View.GONE);
        loaderShimmerCC.setVisibility(View.GONE);
        loaderShimmerBcc.setVisibility(View.GONE);
    }

    /**
     * Adds the footer, then checks where it would start. Example: footerY 800 with the body's
     * bottom at 1200, while the body is at its left edge, refreshes at once. Otherwise a listener
     * refreshes when the footer is first shown, and presenter.needsReload reports whether it is
     * ready.
     */
    @Override
    public void addFooter(View footer, int splitPosition) {

        int footerY = mailWebView.computeFooterY(splitPosition);
        mailFooterContainer.addView(footer);

        if (isBeforeBottom(footerY, mailWebView.getBottom()) && mailWebView.isAtLeftEdge()) {
            refreshMail();
        } else {
            mailWebView.setFooterVisibleListener(new MailBodyView.FooterVisibleListener() {
                @Override
                public void onFooterShown() {
                    refreshMail();
                }

                @Override
                public boolean isFooterReady() {
                    return presenter.needsReload();
                }
            });
        }
    }

    /**
     * Sizes the footer container, places it at the y that computeFooterY gives for this height,
     * then shows it and requests layout.
     */
    @Override
    public void layoutFooter(int width, int height) {
        mailFooterContainer.getLayoutParams().width = width;
        mailFooterContainer.getLayoutParams().height = height;

        int footerY = mailWebView.computeFooterY(height);
        mailFooterContainer.setY(footerY);

        timber.log.Timber.v("mail footer container: width: " + mailFooterContainer.getLayoutParams().width
                + ", height: " + mailFooterContainer.getLayoutParams().height + ", y: " + mailFooterContainer.getY());
        mailFooterContainer.setVisibility(View.VISIBLE);
        mailFooterContainer.requestLayout();

    }

    /**
     * Returns early when the view is not bound. The initials are capitalized into the shared
     * buffer, and tapping the avatar opens that participant.
     */
    @Override
    public void showInitials(String initials, long id, String name, String address) {
        if (initialsView == null) {
            return;
        }

        initials = avatarFormatter.capitalize(initialsBuffer, initials);
        initialsView.setText(initials);
        initialsViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openParticipant(id, name, address);
            }
        });
    }

    @Override
    public void setFlagged(boolean flagged) {
        if (flagged) {
            flag.setImageResource(R.drawable.ic_action_flagged);
        } else {
            flag.setImageResource(R.drawable.ic_action_flag);
        }
    }

    /**
     * Update the bottom bar with forward and reply all
     */
    @Override
    public void updateBottomBar() {
        // Uses the presenter's pending-changes state as the visibility flag.
        setBottomBarVisible(presenter.hasPendingChanges());
    }

    /**
     * Dismisses the current error bar, if any, and forgets it, so repeated calls are harmless.
     */
    public void onUserInteraction() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }


}
