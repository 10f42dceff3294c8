/*
 * Shows one conversation's mails in a RecyclerView inside the pager host and turns presenter
 * callbacks into view changes. onActivityCreated builds the ConversationDetailPresenter, the
 * FolderListController and the SingleFolderController, sets up the list and pull-to-refresh, then
 * opens the conversation; the presenter answers through showMails, the show* feedback methods and
 * updateMarkIcon. Move, spam and trash feedback and loading state are forwarded to the hosting
 * FolderPagerActivity, and the casts require the host to be that activity. Saving an attachment
 * takes two steps: saveAttachment remembers the file and starts a document picker with request
 * code 111, and onActivityResult copies the bytes into the chosen location.
 */
package com.bravolio.mail.conversation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.cache.DiskLruFileProvider;
import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mail.credentials.LockActivity;
import com.bravolio.mail.credentials.LockPolicy;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderListController;
import com.bravolio.mail.folder.ProgressView;
import com.bravolio.mail.folder.SingleFolderController;
import com.bravolio.mail.mail.MailContentController;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import app.ads.AdItemPolicy;
import app.di.ServiceLocator;
import app.permission.PermissionUtils;
import app.events.SourceTargetFolders;
import app.events.MoveFolders;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Implements three callback interfaces so the presenter, the progress controller and the mail
 * loader can all call back into this same fragment, which is why it is passed as this to each of
 * them in onActivityCreated.
 */
public class ConversationFragment extends Fragment implements ConversationDetailView, ProgressView,
        MailContentController.Listener {
    @BindView(R.id.conversation_progress_container)
    RelativeLayout progressView;
    @BindView(R.id.folder_refresh_progress_item)
    ProgressBar implicitRefreshProgressBar;
    /**
     * folderId, folderType and envelopeId are filled by ConversationFragmentArgs.bindArguments;
     * nothing else in this class assigns them, and folderId is used both to open the conversation
     * and for swipe-refresh reloads.
     */
    long folderId;
    int folderType;
    long envelopeId;
    ConversationDetailPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ConversationAdapter adapter;
    org.greenrobot.eventbus.EventBus eventBus;
    AdItemPolicy mailSource;
    // Saved state, kept until the mails are shown to restore the list position.
    Bundle savedState;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    SingleFolderController mailLoader;
    FolderListController progressController;
    private Menu optionsMenu;
    /**
     * File chosen in saveAttachment; it is read back when the request-code-111 result arrives, so
     * it must stay set until the picker returns.
     */
    File attachmentFile;
    ForegroundTracker appSession;
    LockPolicy credentialManager;
    /**
     * Most recent error bar shown by this fragment; each new error replaces the reference, and
     * onUserInteraction dismisses and clears it.
     */
    TSnackbar snackbar;

    /**
     * Posts the current folder with its user ancestor before the compose screen opens; while the
     * presenter has no folder yet, nothing is posted and compose still starts.
     */
    private void postComposeRequest() {
        Folder folder = presenter.getFolder();
        if (folder != null) {
            eventBus.post(new SourceTargetFolders(folder, presenter
                    .findUserAncestor(folder)));
        }
    }

    /**
     * Same shape as postComposeRequest but posts a MoveFolders event; runs on every swipe refresh,
     * before the folder reload starts.
     */
    private void postRefreshRequest() {
        Folder folder = presenter.getFolder();
        if (folder != null) {
            eventBus.post(new MoveFolders(folder, presenter
                    .findUserAncestor(folder)));
        }
    }

    /**
     * Runs right after the document picker is launched: when the lock policy requires locking, the
     * session is marked as in the background and the lock screen's unlocked flag is cleared.
     */
    private void suspendAppLock() {
        if (credentialManager.shouldLock()) {
            appSession.setInBackground(true);
            LockActivity.setUnlocked(false);
        }
    }

    /**
     * Guards startActivityForResult, which throws ActivityNotFoundException when nothing handles
     * the intent; saveAttachment shows a toast in that case.
     */
    private boolean canResolveIntent(Intent intent) {
        return intent.resolveActivity(getActivity().getPackageManager()) != null;
    }

    /**
     * Hides the folder progress controller while the swipe spinner runs; onFinished reverses both
     * once the loader reports back.
     */
    private void refreshMailList() {
        progressController.setVisible(false);
        refreshLayout.setRefreshing(true);
        mailLoader.loadFolder(folderId);
    }

    private void setupRecyclerView() {
        // Predictive item animations are turned off here and change animations on the animator
        // below, so notifyItemChanged from onPositionChanged rebinds the existing holder instead
        // of cross-fading.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                presenter.setCurrentPosition(state);
            }
        });
        // The adapter takes the presenter, so setupRecyclerView must run after the presenter is
        // created in onActivityCreated.
        adapter = new ConversationAdapter(presenter, recyclerView);
        adapter.setSectionMapper(mailSource);
        recyclerView.setAdapter(adapter);
        androidx.recyclerview.widget.SimpleItemAnimator animator = new com.mikepenz.itemanimators.DefaultAnimator<>();
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
        // View type 1 gets an unbounded recycled pool, and up to 20 off-screen holders are cached,
        // trading memory for fewer rebinds when scrolling back.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, Integer.MAX_VALUE);
        recyclerView.setItemViewCacheSize(20);
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The event goes out first, then the folder reload starts; onFinished ends the
                // spinner.
                postRefreshRequest();
                refreshMailList();
            }
        });
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.progress_refresh));
    }

    @Override
    public boolean isBusy() {
        // Delegates to the host, which reports busy while an undo bar is held in its snackbarRef.
        return ((FolderPagerActivity) getActivity()).isBusy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection and argument binding come first because folderId and envelopeId are read a few
        // lines below and nothing else here assigns them.
        ServiceLocator.getInstance().injectConversationFragment(this);
        ConversationFragmentArgs.bindArguments(this);
        savedState = savedInstanceState;
        // The presenter has to exist before setupRecyclerView, whose adapter and scroll listener
        // use it, and before presenter.open starts loading.
        presenter = new ConversationDetailPresenter(this);
        progressController = new FolderListController(this);
        setupRecyclerView();
        presenter.open(folderId, envelopeId);
        progressController.loadAccount(folderId);
        // Created before setupRefreshLayout installs the swipe listener, the only path here that
        // calls mailLoader.loadFolder.
        mailLoader = new SingleFolderController(this);
        setupRefreshLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the save-attachment picker started by saveAttachment; every other
        // code, including 2 from openFolderPicker, goes to the presenter. A null data intent skips
        // the copy.
        if (requestCode == 111) {
            if (data != null) {
                Uri writableUri = data.getData();
                // Try-with-resources closes all three streams even if the copy fails; any
                // exception while opening or copying ends in showError.
                try (FileInputStream copyFile = new FileInputStream(
                            attachmentFile);
                     ParcelFileDescriptor pfd = getContext().getContentResolver()
                            .openFileDescriptor(writableUri, "w");
                     FileOutputStream resultStream = new FileOutputStream(
                            pfd.getFileDescriptor())) {
                    byte[] bytes = new byte[1024];
                    int noOfBytes;
                    // Copies in 1024-byte chunks until read returns -1; for a 2500-byte attachment
                    // that gives writes of 1024, 1024 and 452 bytes.
                    while ((noOfBytes = copyFile.read(bytes, 0, bytes.length)) >= 0) {
                        resultStream.write(bytes, 0, noOfBytes);
                    }
                    resultStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }
        } else {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMailClicked(MailDto mailDto) {
        timber.log.Timber.v("onMailClicked: " + mailDto);
        // The host must implement MessageUpdateCallback; the mail's revision is passed in the
        // mail-id slot, and its title and timestamp as subject and arrival time.
        MessageUpdateCallback callback = (MessageUpdateCallback) getActivity();
        callback.openMailPager(folderId, folderType, envelopeId,
                mailDto.getRevision(), mailDto.getTitle(), mailDto.getTimestamp());
    }

    @Override
    public void showLoading() {
        FolderPagerActivity activity = (FolderPagerActivity) getActivity();
        activity.showLoading();
    }

    @Override
    public void showSpamResult(int n) {
        FolderPagerActivity activity = (FolderPagerActivity) getActivity();
        activity.showSpamResult(n);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is kept so updateMarkIcon can change the mark icon later; if flagged mails
        // already exist, the icon is set now, because any earlier updateMarkIcon call returned
        // early without a menu.
        inflater.inflate(getMenuResId(), menu);
        optionsMenu = menu;
        if (presenter.hasFlaggedMails()) {
            updateMarkIcon(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPositionChanged(int index) {
        adapter.notifyItemChanged(index);
    }

    @Override
    public void onDestroy() {
        // The same flag, whether the activity is only being recreated, goes to both the presenter
        // and the adapter.
        boolean orientationChanged = getActivity().isChangingConfigurations();
        presenter.close(orientationChanged);
        mailLoader.release();
        progressController.release();
        adapter.resetHolders(orientationChanged);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Closes with true, the value onDestroy passes during a configuration change, and releases
        // both controllers when the view goes away.
        presenter.close(true);
        mailLoader.release();
        progressController.release();
        super.onDestroyView();
    }

    @Override
    public void openFolderPicker() {
        Intent intent = new Intent(getActivity(), FolderSelectActivity.class);
        // The current account id travels under DISABLED_FOLDER_ID; the picker's result comes back
        // with request code 2 and is passed to presenter.onActivityResult.
        intent.putExtra("DISABLED_FOLDER_ID",
                presenter.getAccountId());
        startActivityForResult(intent, 2);
    }

    @Override
    public void showDone() {
        FolderPagerActivity activity = (FolderPagerActivity) getActivity();
        activity.showDone();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            case R.id.move:
                // The callback's folderId parameter is the chosen target folder and shadows the
                // fragment's own folderId field.
                presenter.selectFolder(new ConversationModel.FolderSelectCallback() {
                    @Override
                    public void onFolderSelected(long folderId) {
                        presenter.moveToFolder(folderId);
                    }
                });
                break;
            case R.id.spam:
                presenter.moveToSpam();
                break;
            case R.id.not_spam:
                presenter.moveToInbox();
                break;
            case R.id.trash:
                presenter.moveToTrash();
                break;
            case R.id.mark:
                presenter.toggleFlags();
                break;
            default:
                Toast.makeText(getActivity(), R.string.tobeimplemented, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
        // Returning true for every item, including the default branch's toast, marks all
        // selections as handled here.
        return true;
    }

    @Override
    public long getEnvelopeId() {
        return envelopeId;
    }

    @Override
    public void hideLoading() {
        // hideLoading and showProgressView are opposites: each shows exactly one of the
        // full-screen progress container and the folder progress controller.
        progressView.setVisibility(View.GONE);
        progressController.setVisible(true);
    }

    @Override
    public void showProgressView() {
        progressController.setVisible(false);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        snackbar = TopFeedbackBars.makeErrorShort(this.getView(), R.string.error_connection);
        snackbar.show();
    }

    @Override
    public void showMoved(int n) {
        FolderPagerActivity activity = (FolderPagerActivity) getActivity();
        activity.showMoved(n);
    }

    @Override
    public void showError() {
        snackbar = TopFeedbackBars.makeErrorShort(this.getView(), R.string.error_generic);
        snackbar.show();
    }

    @Override
    public void showContent() {
        snackbar = TopFeedbackBars.makeErrorShort(this.getView(), R.string.maintenance);
        snackbar.show();
    }

    @Override
    public void showDeleted() {
        FolderPagerActivity activity = (FolderPagerActivity) getActivity();
        activity.showDeleted();
    }

    @Override
    public void showSpam(int n) {
        FolderPagerActivity activity = (FolderPagerActivity) getActivity();
        activity.showSpam(n);
    }

    @Override
    public void finishHost() {
        ConversationView view = (ConversationView) getActivity();
        view.finishHost();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The layout manager's scroll state is saved under BUNDLE_LIST_POSITION, the key showMails
        // reads back once.
        Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
        outState.putParcelable("BUNDLE_LIST_POSITION", state);
    }

    @Override
    public void showOffline() {
        snackbar = TopFeedbackBars.makeErrorShort(this.getView(), R.string.error_connection);
        snackbar.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requesting the menu in onStart means it is built after onActivityCreated, so
        // getMenuResId and hasFlaggedMails can rely on the presenter.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean hasContactsPermission() {
        return PermissionUtils.isPermissionGranted(getContext(),
                Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void showProgress() {
        implicitRefreshProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTrash(int n) {
        FolderPagerActivity activity = (FolderPagerActivity) getActivity();
        activity.showTrash(n);
    }

    @Override
    public void showRetry() {
        snackbar = TopFeedbackBars.makeErrorShort(this.getView(), R.string.error_server);
        snackbar.show();
    }

    public long getCurrentEnvelopeId() {
        return envelopeId;
    }

    protected int getMenuResId() {
        // The spam-folder check runs each time the menu is created, choosing between two menu
        // resources.
        return presenter.isSpamFolder() ? R.menu.menu_conversation_spam : R.menu.menu_conversation;
    }

    @Override
    public void onListEmpty() {
    }

    /**
     * Called by the host on every user interaction; dismisses the current error bar and drops the
     * reference so it is not dismissed twice.
     */
    public void onUserInteraction() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public void resetAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAttachmentSpaceError() {
        snackbar = TopFeedbackBars.makeErrorShort(this.getView(), R.string.detail_view_attachment_error_dialog_space);
        snackbar.show();
    }

    @Override
    public void updateMarkIcon(boolean mark) {
        // Returns quietly before the menu exists or when the inflated menu has no mark item;
        // onCreateOptionsMenu reapplies the flagged state once the menu is built.
        if (optionsMenu == null) {
            return;
        }
        MenuItem item = optionsMenu.findItem(R.id.mark);
        if (item == null) {
            return;
        }
        if (mark) {
            item.setIcon(R.drawable.ic_action_unread_light);
        } else {
            item.setIcon(R.drawable.ic_action_read_light);
        }
    }

    @OnClick
    void startCompose() {
        postComposeRequest();
        startActivity(new Intent(getActivity(), ComposeActivity.class));
    }

    @Override
    public void saveAttachment(File file, String mimeType,
                               String attachmentFileName, String attachmentTitle) {
        // The file is exposed through a content URI and remembered for the 111 result; the
        // create-document intent pre-fills the title and grants read access to that URI.
        Uri uri = DiskLruFileProvider.getUri(getContext(), file, attachmentFileName);
        this.attachmentFile = file;
        androidx.core.app.ShareCompat.IntentBuilder intentBuilder = androidx.core.app.ShareCompat.IntentBuilder.from(
                getActivity());
        intentBuilder.setStream(uri);
        Intent intent = intentBuilder.getIntent().setAction(Intent.ACTION_CREATE_DOCUMENT)
                .setDataAndTypeAndNormalize(uri, mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_TITLE, attachmentTitle)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (canResolveIntent(intent)) {
            startActivityForResult(intent, 111);
            // The app lock is suspended only when the picker actually starts; the toast branch
            // leaves it untouched.
            suspendAppLock();
        } else {
            Toast.makeText(getContext(), R.string.open_attachment_error, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void showHint() {
        FolderPagerActivity activity = (FolderPagerActivity) getActivity();
        activity.showHint();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public void onFinished() {
        refreshLayout.setRefreshing(false);
        progressController.setVisible(true);
    }

    @Override
    public void hideProgress() {
        implicitRefreshProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void scrollToAttachment(int position) {
        // Scrolls by position minus screen height plus one attachment item's height (item, two
        // margins, two paddings). For position 2000, a 1920-pixel screen and a 150-pixel item, the
        // list moves down 230 pixels; a negative result scrolls up.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        float itemHeight = getResources().getDimension(R.dimen.height_attachment_item)
                + (2 * getResources().getDimension(R.dimen.margin_attachment_item))
                + (2 * getResources().getDimension(R.dimen.padding_attachment_view));
        recyclerView.smoothScrollBy(0, position - height + (int) itemHeight);
    }

    @Override
    public void updateHostView() {
        ConversationView view = (ConversationView) getActivity();
        view.openConversation();
    }

    @Override
    public void showMails(List<MailDto> list) {
        adapter.setMails(list);
        // Restores the saved position only on the first delivery after recreation; clearing
        // savedState lets later updates keep the current scroll.
        if (savedState != null) {
            Parcelable state = savedState
                    .getParcelable("BUNDLE_LIST_POSITION");
            recyclerView.getLayoutManager().onRestoreInstanceState(state);
            savedState = null;
        }
    }
}
