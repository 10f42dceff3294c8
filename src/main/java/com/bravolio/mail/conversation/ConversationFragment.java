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
 * Conversation list for one folder. The host activity is cast to FolderPagerActivity,
 * MessageUpdateCallback and ConversationView, so it must implement all three.
 */
public class ConversationFragment extends Fragment implements ConversationListView, ProgressView,
        MailContentController.Listener {
    @BindView
    RelativeLayout progressView;
    @BindView
    ProgressBar implicitRefreshProgressBar;
    long folderId;
    int folderType;
    long envelopeId;
    ConversationListPresenter presenter;
    @BindView
    RecyclerView recyclerView;
    ConversationAdapter adapter;
    org.greenrobot.eventbus.c_2 eventBus;
    AdItemPolicy mailSource;
    // Saved state, kept until the mails are shown to restore the list position.
    Bundle savedState;
    @BindView
    SwipeRefreshLayout refreshLayout;
    SingleFolderController mailLoader;
    FolderListController progressController;
    private Menu optionsMenu;
    File attachmentFile;
    ForegroundTracker appSession;
    LockPolicy credentialManager;
    TSnackbar snackbar;

    /**
     * Posts the current folder with its user ancestor. Nothing is posted while the presenter has
     * no folder yet.
     */
    private void postComposeRequest() {
        Folder folder = presenter.getFolder();
        if (folder != null) {
            eventBus.k(new SourceTargetFolders(folder, presenter
                    .findUserAncestor(folder)));
        }
    }

    private void postRefreshRequest() {
        Folder folder = presenter.getFolder();
        if (folder != null) {
            eventBus.k(new MoveFolders(folder, presenter
                    .findUserAncestor(folder)));
        }
    }

    /**
     * Runs right after the system document picker is launched. Only when the lock policy asks for
     * it is the app flagged as in background and marked not unlocked.
     */
    private void suspendAppLock() {
        if (credentialManager.shouldLock()) {
            appSession.setInBackground(true);
            LockActivity.setUnlocked(false);
        }
    }

    /**
     * resolveActivity returns null when no installed app handles the intent. Starting such an
     * intent would throw ActivityNotFoundException.
     */
    private boolean canResolveIntent(Intent intent) {
        return intent.resolveActivity(J5().getPackageManager()) != null;
    }

    /**
     * The folder-list progress is hidden while the swipe spinner runs; onFinished restores both.
     */
    private void refreshMailList() {
        progressController.setVisible(false);
        refreshLayout.setRefreshing(true);
        mailLoader.loadFolder(folderId);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean U1() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Every scroll state change is handed to the presenter.
        recyclerView.addOnScrollListener(new RecyclerView.s() {
            @Override
            public void a(RecyclerView recyclerView, int state) {
                super.a(recyclerView, state);
                presenter.scrollTo(state);
            }
        });
        adapter = new ConversationAdapter(presenter, recyclerView);
        adapter.setAdItemPolicy(mailSource);
        recyclerView.setAdapter(adapter);
        androidx.recyclerview.widget.n_2 animator = new d.i.a.b_2<>();
        animator.Q(false);
        recyclerView.setItemAnimator(animator);
        recyclerView.getRecycledViewPool().k(1, Integer.MAX_VALUE);
        // Keeps up to 20 detached item views so they can be rebound without going through the
        // recycled pool.
        recyclerView.setItemViewCacheSize(20);
    }

    private void setupRefreshLayout() {
        // The refresh event is posted before the folder reload starts.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.j_2() {
            @Override
            public void a() {
                postRefreshRequest();
                refreshMailList();
            }
        });
        refreshLayout.setColorSchemeColors(d6().getIntArray(R.array.progress_refresh));
    }

    @Override
    public boolean isBusy() {
        return ((FolderPagerActivity) J5()).isBusy();
    }

    @Override
    public void E6(Bundle savedInstanceState) {
        super.E6(savedInstanceState);
        ServiceLocator.getInstance().inject(this);
        ConversationFragmentArgs.bindArguments(this);
        savedState = savedInstanceState;
        presenter = new ConversationListPresenter(this);
        progressController = new FolderListController(this);
        setupRecyclerView();
        presenter.open(folderId, envelopeId);
        progressController.loadAccount(folderId);
        mailLoader = new SingleFolderController(this);
        setupRefreshLayout();
    }

    @Override
    public void F6(int requestCode, int resultCode, Intent data) {
        super.F6(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (data != null) {
                try {
                    FileInputStream copyFile = new FileInputStream(
                            attachmentFile);
                    Uri writableUri = data.getData();
                    ParcelFileDescriptor pfd = getContext().getContentResolver()
                            .openFileDescriptor(writableUri, "w");
                    FileOutputStream resultStream = new FileOutputStream(
                            pfd.getFileDescriptor());
                    byte[] bytes = new byte[1024];
                    int noOfBytes;
                    // read returns -1 at end of stream, which ends the loop. A zero count writes
                    // nothing.
                    while ((noOfBytes = copyFile.read(bytes, 0, bytes.length)) >= 0) {
                        resultStream.write(bytes, 0, noOfBytes);
                    }
                    resultStream.flush();
                    resultStream.close();
                    pfd.close();
                    copyFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMailClicked(MailDto mailDto) {
        o.a.a_2.h("onMailClicked: " + mailDto);
        MessageUpdateCallback callback = (MessageUpdateCallback) J5();
        callback.openMailPager(folderId, folderType, envelopeId,
                mailDto.getRevision(), mailDto.getTitle(), mailDto.getTimestamp());
    }

    @Override
    public void showLoading() {
        FolderPagerActivity activity = (FolderPagerActivity) J5();
        activity.showLoading();
    }

    @Override
    public void showSpamResult(int n) {
        FolderPagerActivity activity = (FolderPagerActivity) J5();
        activity.showSpamResult(n);
    }

    @Override
    public void N6(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuResId(), menu);
        optionsMenu = menu;
        if (presenter.hasFlaggedMails()) {
            updateMarkIcon(true);
        }
    }

    @Override
    public View O6(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        ButterKnife.b(this, view);
        return view;
    }

    @Override
    public void onPositionChanged(int index) {
        adapter.k(index);
    }

    @Override
    public void P6() {
        boolean orientationChanged = J5().isChangingConfigurations();
        presenter.close(orientationChanged);
        mailLoader.release();
        progressController.release();
        adapter.resetHolders(orientationChanged);
        super.P6();
    }

    @Override
    public void R6() {
        // Here the presenter is always closed with true.
        presenter.close(true);
        mailLoader.release();
        progressController.release();
        super.R6();
    }

    @Override
    public void openFolderPicker() {
        Intent intent = new Intent(J5(), FolderSelectActivity.class);
        intent.putExtra("DISABLED_FOLDER_ID",
                presenter.getAccountId());
        startActivityForResult(intent, 2);
    }

    @Override
    public void showDone() {
        FolderPagerActivity activity = (FolderPagerActivity) J5();
        activity.showDone();
    }

    @Override
    public boolean Y6(MenuItem menu) {
        switch (menu.getItemId()) {
            case R.id.move:
                presenter.pickTargetFolder(new MoveToFolderListener() {
                    @Override
                    public void onDestinationClicked(long folderId) {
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
                Toast.makeText(J5(), R.string.tobeimplemented, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
        return true;
    }

    @Override
    public long getEnvelopeId() {
        return envelopeId;
    }

    @Override
    public void hideLoading() {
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
        snackbar = TopFeedbackBars.makeErrorShort(this.o6(), R.string.error_connection);
        snackbar.C();
    }

    @Override
    public void showMoved(int n) {
        FolderPagerActivity activity = (FolderPagerActivity) J5();
        activity.showMoved(n);
    }

    @Override
    public void showError() {
        snackbar = TopFeedbackBars.makeErrorShort(this.o6(), R.string.error_generic);
        snackbar.C();
    }

    @Override
    public void showContent() {
        snackbar = TopFeedbackBars.makeErrorShort(this.o6(), R.string.maintenance);
        snackbar.C();
    }

    @Override
    public void showDeleted() {
        FolderPagerActivity activity = (FolderPagerActivity) J5();
        activity.showDeleted();
    }

    @Override
    public void showSpam(int n) {
        FolderPagerActivity activity = (FolderPagerActivity) J5();
        activity.showSpam(n);
    }

    @Override
    public void finishHost() {
        ConversationView view = (ConversationView) J5();
        view.finishHost();
    }

    @Override
    public void g7(Bundle outState) {
        super.g7(outState);
        Parcelable state = recyclerView.getLayoutManager().k1();
        outState.putParcelable("BUNDLE_LIST_POSITION", state);
    }

    @Override
    public void showOffline() {
        snackbar = TopFeedbackBars.makeErrorShort(this.o6(), R.string.error_connection);
        snackbar.C();
    }

    @Override
    public void h7() {
        super.h7();
        S7(true);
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
        FolderPagerActivity activity = (FolderPagerActivity) J5();
        activity.showTrash(n);
    }

    @Override
    public void showRetry() {
        snackbar = TopFeedbackBars.makeErrorShort(this.o6(), R.string.error_server);
        snackbar.C();
    }

    public long getCurrentEnvelopeId() {
        return envelopeId;
    }

    protected int getMenuResId() {
        return presenter.isSpamFolder() ? R.menu.menu_conversation_spam : R.menu.menu_conversation;
    }

    @Override
    public void onListEmpty() {
    }

    /**
     * Called by the host on any user touch. It dismisses the last error snackbar once, then
     * forgets it.
     */
    public void onUserInteraction() {
        if (snackbar != null) {
            snackbar.k();
            snackbar = null;
        }
    }

    @Override
    public void resetAdapter() {
        adapter.j();
    }

    @Override
    public void showAttachmentSpaceError() {
        snackbar = TopFeedbackBars.makeErrorShort(this.o6(), R.string.detail_view_attachment_error_dialog_space);
        snackbar.C();
    }

    @Override
    public void updateMarkIcon(boolean mark) {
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
        d8(new Intent(J5(), ComposeActivity.class));
    }

    @Override
    public void saveAttachment(File file, String mimeType,
                               String attachmentFileName, String attachmentTitle) {
        Uri uri = DiskLruFileProvider.getUri(getContext(), file, attachmentFileName);
        this.attachmentFile = file;
        androidx.core.app.o_2 intentBuilder = androidx.core.app.o_2.b(
                J5());
        intentBuilder.e(uri);
        Intent intent = intentBuilder.d().setAction(Intent.ACTION_CREATE_DOCUMENT)
                .setDataAndTypeAndNormalize(uri, mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_TITLE, attachmentTitle)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (canResolveIntent(intent)) {
            startActivityForResult(intent, 111);
            suspendAppLock();
        } else {
            Toast.makeText(getContext(), R.string.open_attachment_error, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void showHint() {
        FolderPagerActivity activity = (FolderPagerActivity) J5();
        activity.showHint();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.C(position);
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
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        float itemHeight = d6().getDimension(R.dimen.height_attachment_item)
                + (2 * d6().getDimension(R.dimen.margin_attachment_item))
                + (2 * d6().getDimension(R.dimen.padding_attachment_view));
        recyclerView.smoothScrollBy(0, position - height + (int) itemHeight);
    }

    @Override
    public void updateHostView() {
        ConversationView view = (ConversationView) J5();
        view.openConversation();
    }

    @Override
    public void showMails(List<MailDto> list) {
        adapter.setMails(list);
        if (savedState != null) {
            Parcelable state = savedState
                    .getParcelable("BUNDLE_LIST_POSITION");
            recyclerView.getLayoutManager().j1(state);
            savedState = null;
        }
    }
}
