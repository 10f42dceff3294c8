/*
 * Hosts the mail folder screen: a drawer with a NavigationFragment, and one envelope-list fragment
 * (inbox, other folder, virtual folder or outbox) in the content area. It turns that fragment's
 * item callbacks into launches of the compose, mail and pager activities. A drawer pick arrives in
 * onFolderChanged, which either swaps the content through showFragment or pops back to the tagged
 * inbox through resetToInbox. currentFragment records the shown list and is read by most handlers;
 * after state restore it is found again from the fragment manager. The dispatch overrides store
 * the last motion event so that onUserInteraction forwards only down presses.
 */
package com.bravolio.mail.folder;

import static com.bravolio.mail.model.Folder.FolderType.INBOX;
import static com.bravolio.mail.model.Folder.FolderType.OUTBOX;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.mail.base.BaseActivity;
import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.conversation.FolderPagerActivity;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.content.VirtualFolderFragmentBuilder;
import com.bravolio.mail.mail.MailActivity;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Folder.FolderType;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.Profile;
import com.bravolio.mail.navigation.NavigationFragment;
import com.bravolio.mail.outbox.OutboxFragment;
import com.bravolio.mail.outbox.OutboxItemCallbacks;
import com.bravolio.mobile.oxmail.R;

import app.events.LabelHolder;
import app.events.TextHolder;

import java.util.Iterator;
import java.util.Objects;

public class FolderActivity extends BaseActivity implements EnvelopeChangeListener,
        FolderChangeListener, FolderItemCallback, EnvelopeUpdateListener, FolderCountsListener, OutboxItemCallbacks {

    /**
     * Static, so it is shared by every instance: onCreate sets it, onDestroy clears it, and
     * isActive reads it.
     */
    private static boolean active;
    /**
     * Tag for the inbox content fragment: showFragment adds the inbox under it, and resetToInbox
     * finds it by it.
     */
    private static final String inboxTag = String.valueOf(INBOX);

    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.content_frame_drawer)
    View drawerContent;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    NavigationFragment navigationFragment;

    FolderFragment folderFragment;

    /**
     * The list fragment in R.id.content. It is set by showFragment, resetToInbox and
     * findCurrentFragment, and stays null until one of them runs.
     */
    private EnvelopeListCallbacks currentFragment;

    /**
     * Last motion event seen by the dispatch methods; onUserInteraction reads it and then clears
     * it.
     */
    MotionEvent lastMotionEvent;
    /**
     * Set by the toolbar button just before opening the drawer, so onDrawerOpened can tell button
     * opens from swipes.
     */
    boolean navigationByButton;

    /**
     * True when no list is recorded or the list reports a null selected id. Callers take a
     * non-null id to mean a folder other than the inbox is shown, and return to the inbox in that
     * case.
     */
    private boolean hasNoFolder() {
        EnvelopeListCallbacks fragment = getCurrentFragment();
        if (fragment == null) {
            return true;
        }

        Long selectedId = fragment.getSelectedId();
        return selectedId == null;
    }

    private boolean isInboxType(FolderType folderType) {
        return INBOX.equals(folderType);
    }

    /**
     * Widens the drawer panel to the full display width in pixels, e.g. 1080 on a 1080-pixel-wide
     * screen. The cast needs drawerContent to be a direct child of the DrawerLayout.
     */
    private void sizeDrawerContent() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ViewGroup.MarginLayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerContent.getLayoutParams();
        layoutParams.width = metrics.widthPixels;

        drawerContent.setLayoutParams(layoutParams);
    }

    private void disableDrawerFocus() {
        drawerLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    private void setupDrawerToggle() {

        // Links the drawer's state to the toolbar indicator, the event bus and the shown list.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar,
                R.string.navigation_open,
                R.string.navigation_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Reporting offset 0 after the open keeps the toggle's icon in its closed form
                // instead of the fully turned arrow.
                super.onDrawerSlide(drawerView, 0);
                eventBus.post(new TextHolder("OpenNavigationPanel"));
                // The flag is used up here, so the next open made by a swipe is logged as a swipe.
                if (navigationByButton) {
                    navigationByButton = false;
                } else {
                    logNavigationEvent(
                            getString(R.string.localytics_events_navigation_trigger_swipe));
                }
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Also cleared on every close, so the flag never lasts past one open-close cycle.
                navigationByButton = false;
                EnvelopeListCallbacks fragment = getCurrentFragment();
                if (fragment != null) {
                    fragment.onSwipeDismissed();
                }
            }

            // always reports a zero slide offset
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Holding the offset at 0 stops the icon from animating toward the arrow while the
                // drawer is dragged.
                super.onDrawerSlide(drawerView, 0);
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        // Matches the indicator to whether the drawer is open right now.
        drawerToggle.syncState();

        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        // Replaces the click listener the toggle put on the toolbar, so a button open is logged
        // and flagged before the drawer opens.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logNavigationEvent(
                        getString(R.string.localytics_events_navigation_trigger_button));
                navigationByButton = true;
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

    }

    /**
     * Restored fragments are back in the manager, but the field is not, so this takes the first
     * fragment that implements EnvelopeListCallbacks. If none is found, the field is left
     * unchanged.
     */
    private void findCurrentFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EnvelopeListCallbacks) {
                currentFragment = (EnvelopeListCallbacks) fragment;
                return;
            }
        }
    }

    /**
     * After recreation, reuses the NavigationFragment already held by the manager; otherwise adds
     * a new one into the drawer panel. Either way the fragment is given the drawer layout.
     */
    private void ensureNavigationFragment() {

        FragmentManager manager = getSupportFragmentManager();

        if (navigationFragment == null) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof NavigationFragment) {
                    navigationFragment = (NavigationFragment) fragment;
                    navigationFragment.setDrawerLayout(drawerLayout);
                    break;
                }
            }
        }

        if (navigationFragment == null) {
            navigationFragment = new NavigationFragment();

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.content_frame_drawer, navigationFragment);
            transaction.commit();

            // commit only schedules the transaction, so this call runs before the fragment is
            // attached.
            navigationFragment.setDrawerLayout(drawerLayout);
        }

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
    }

    /**
     * Empties the back stack, then replaces the content. The inbox goes in under inboxTag and
     * stays off the back stack. Any other fragment is pushed under its toString name, so at most
     * one entry sits above the inbox. commitAllowingStateLoss keeps a switch made after state was
     * saved from throwing, but such a switch can be lost on restore.
     */
    private void showFragment(FolderType folderType, Fragment fragment, EnvelopeListCallbacks callbacks) {

        // Keeps the fragment instance across configuration changes.
        fragment.setRetainInstance(true);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        clearBackStack();

        if (isInboxType(folderType)) {
            transaction.replace(R.id.content, fragment, inboxTag);
        } else {
            transaction.replace(R.id.content, fragment);
            transaction.addToBackStack(fragment.toString());
        }

        transaction.commitAllowingStateLoss();

        // Updated at once, even though the transaction runs later.
        currentFragment = callbacks;

    }

    /**
     * Also stores the fragment in folderFragment, which onResume scrolls to the top.
     */
    private void showFolderFragment(FolderType folderType,
            Long folderId,
            boolean forceLoad) {

        folderFragment = createFolderFragment(folderId, forceLoad);
        showFragment(folderType, folderFragment, folderFragment);

    }

    private void showFolder(Folder folder) {

        timber.log.Timber.v("showFolder: " + folder);
        FolderType type = folder.getFolderType();
        Long folderId = folder.getId();

        boolean forceLoad = false;
        showFolderFragment(type, folderId, forceLoad);

    }

    private void showInbox() {
        showInboxInternal(false);
    }

    /**
     * When another folder is shown, pops back to the existing inbox and clears the drawer
     * selection instead of building a fragment. When the inbox (null id) or nothing is shown, it
     * builds a new inbox FolderFragment. For example, onChange while the inbox is shown replaces
     * that inbox with a new one.
     */
    private void showInboxInternal(boolean forceLoad) {
        timber.log.Timber.v("showInbox");

        if (!hasNoFolder()) {
            resetToInbox();
            navigationFragment.selectFolderId(null);
            return;
        }

        Long folderId = null;
        showFolderFragment(INBOX, folderId, forceLoad);

    }

    private void showOutbox() {

        timber.log.Timber.v("showOutbox");

        // The same object serves as both the content fragment and the list callbacks.
        OutboxFragment fragment = new OutboxFragment();
        showFragment(OUTBOX, fragment, fragment);

    }

    private void showVirtualFolder(Folder folder) {

        timber.log.Timber.v("showVirtualFolder: " + folder);

        Long folderId = folder.getId();
        // Virtual folders get their fragment from VirtualFolderFragmentBuilder, and it is stored
        // in folderFragment too.
        folderFragment = VirtualFolderFragmentBuilder.newFragment(folderId);

        FolderType type = folder.getFolderType();
        showFragment(type, folderFragment, folderFragment);

    }

    /**
     * Popping inclusively from the first entry empties the whole back stack.
     * executePendingTransactions runs the pop now, so the replace or tag lookup that follows sees
     * the inbox restored.
     */
    private void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * If nothing was ever added under inboxTag, the lookup returns null and currentFragment
     * becomes null.
     */
    private void resetToInbox() {
        clearBackStack();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(inboxTag);
        currentFragment = (EnvelopeListCallbacks) fragment;
    }

    private FolderFragment createFolderFragment(Long folderId, boolean forceLoad) {
        return new FolderFragmentBuilder(folderId)
                .build();
    }

    private void logNavigationEvent(String opened_folder) {
        eventBus.post(new LabelHolder(opened_folder));
    }

    /**
     * True from the latest onCreate until an onDestroy.
     */
    public static boolean isActive() {
        return active;
    }

    /**
     * If the shown list reports a selected id, compares it with the folder's id, e.g. 7 and 7 give
     * true. With no list or a null id, only an inbox-type folder counts as current.
     */
    private boolean isCurrentFolder(Folder folder) {

        Long currentFolderId = null;

        Long folderId = folder.getId();

        EnvelopeListCallbacks fragment = getCurrentFragment();
        if (fragment != null) {
            currentFolderId = fragment.getSelectedId();
            if (currentFolderId != null) {
                return Objects.equals(folderId, currentFolderId);
            }
        }

        FolderType type = folder.getFolderType();
        return INBOX.equals(type);
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Opens the compose screen for this folder, envelope and mail with EXTRA_TYPE 4.
     */
    @Override
    public void onCountsChanged(Folder folder, long envelopeId, long mailId) {

        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("EXTRA_FOLDER_ID", folder.getId());
        intent.putExtra("EXTRA_TYPE", 4);
        intent.putExtra("EXTRA_ENVELOPE_ID", envelopeId);
        intent.putExtra("EXTRA_MAIL_ID", mailId);
        startActivity(intent);

    }

    /**
     * The folder type travels as its enum ordinal, so reordering FolderType changes what the
     * receiver reads. The envelope id extra carries the counters' revision.
     */
    @Override
    public void onItemChanged(Folder folder, FolderCounters counters) {

        Intent intent = new Intent(this, FolderPagerActivity.class);
        intent.putExtra("EXTRA_FOLDER_TYPE", folder.getFolderType().ordinal());
        intent.putExtra("EXTRA_FOLDER_ID", folder.getId());
        intent.putExtra("EXTRA_ENVELOPE_ID", counters.getRevision());
        intent.putExtra("EXTRA_MAIL_SUBJECT", counters.getTitle());
        intent.putExtra("EXTRA_MAIL_RECEIVED", counters.getTimestamp());
        startActivity(intent);

    }

    /**
     * The conversation id goes as the envelope id, and the revision as the mail id.
     */
    @Override
    public void onItemClicked(Folder folder, MailDto mail) {

        Intent intent = new Intent(this, MailActivity.class);
        intent.putExtra("EXTRA_FOLDER_TYPE", folder.getFolderType().ordinal());
        intent.putExtra("EXTRA_FOLDER_ID", folder.getId());
        intent.putExtra("EXTRA_ENVELOPE_ID", mail.getConversationId());
        intent.putExtra("EXTRA_MAIL_ID", mail.getRevision());
        intent.putExtra("EXTRA_MAIL_SUBJECT", mail.getTitle());
        intent.putExtra("EXTRA_MAIL_RECEIVED", mail.getTimestamp());
        startActivity(intent);

    }

    /**
     * Opens compose with the OUTBOX ordinal, EXTRA_TYPE 5 and the mail's revision.
     */
    @Override
    public void onItemRemoved(MailDto mail) {

        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("EXTRA_FOLDER_ID", mail.getDate());
        intent.putExtra("EXTRA_FOLDER_TYPE", OUTBOX.ordinal());
        intent.putExtra("EXTRA_TYPE", 5);
        intent.putExtra("EXTRA_MAIL_ID", mail.getRevision());

        startActivity(intent);

    }

    /**
     * Sends the outbox type and mail details, but no folder or envelope id.
     */
    @Override
    public void onItemUpdated(MailDto mail) {

        Intent intent = new Intent(this, MailActivity.class);
        intent.putExtra("EXTRA_FOLDER_TYPE", FolderType.OUTBOX.ordinal());
        intent.putExtra("EXTRA_MAIL_ID", mail.getRevision());
        intent.putExtra("EXTRA_MAIL_SUBJECT", mail.getTitle());
        intent.putExtra("EXTRA_MAIL_RECEIVED", mail.getTimestamp());
        startActivity(intent);

    }

    /**
     * A profile change returns to the inbox, or rebuilds it if the inbox is already shown.
     */
    @Override
    public void onChange(Profile profile) {
        showInboxInternal(true);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Stored before super runs, because super can call onUserInteraction, which reads it.
        lastMotionEvent = ev;
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastMotionEvent = ev;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        lastMotionEvent = ev;
        return super.dispatchTrackballEvent(ev);
    }

    @Override
    public void finish() {
        // navigationFragment is non-null here, since onCreate always ensures it.
        navigationFragment.selectFolderId(null);
        super.finish();
    }

    /**
     * The toast and the switch to the inbox both run inside the block given to runWhenResumed.
     */
    public void onAccountInvalid() {
        runWhenResumed(() -> {
            Toast.makeText(FolderActivity.this, R.string.account_invalid, Toast.LENGTH_LONG)
                    .show();
            showInbox();
        });
    }

    @Override
    public void onFolderChanged(Folder folder) {

        timber.log.Timber.v("onFolderClick: " + folder.getRemoteId());
        // Closes the drawer even when the tapped folder is already shown.
        drawerLayout.closeDrawer(GravityCompat.START);

        if (isCurrentFolder(folder)) {
            return;
        }

        // Inbox and outbox have their own paths, the three virtual types share one, and any other
        // type is shown as a plain folder.
        switch (folder.getFolderType()) {

            case INBOX:
                showInbox();
                break;

            case OUTBOX:
                showOutbox();
                break;

            case VIRTUAL_UNREAD:
            case VIRTUAL_FLAGGED:
            case VIRTUAL_ATTACHMENTS:
                showVirtualFolder(folder);
                break;

            default:
                showFolder(folder);
                break;

        }

    }

    /**
     * Closes an open drawer first. If another folder is shown, it returns to the inbox. Only with
     * the inbox shown does default back handling run.
     */
    @Override
    public void onBackPressed() {

        timber.log.Timber.v("back pressed");

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        if (!hasNoFolder()) {
            resetToInbox();
            navigationFragment.selectFolderId(null);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        active = true;
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_folder);
        // Views are bound before the setup calls below, which all use the bound fields.
        ButterKnife.bind(this, findViewById(android.R.id.content));

        disableDrawerFocus();
        sizeDrawerContent();
        setupToolbar();
        setupDrawerToggle();
        ensureNavigationFragment();

        // On recreation the manager restores the content fragment, and onRestoreInstanceState
        // refinds currentFragment, so no new inbox is shown.
        if (savedInstanceState != null) {
            return;
        }

        showInbox();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        EnvelopeListCallbacks fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onEnterAnimationComplete();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets onResume read the extras of the newest launch intent.
        setIntent(intent);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        findCurrentFragment();
    }

    @Override
    public void onResume() {

        super.onResume();

        Intent intent = getIntent();
        String FORCE_OPEN_INBOX = "FORCE_OPEN_INBOX";
        if (intent.getBooleanExtra(FORCE_OPEN_INBOX, false)) {
            // Removing the extra means a later resume with the same intent does not act on it
            // again.
            intent.removeExtra(FORCE_OPEN_INBOX);

            // If the inbox is already shown, it is scrolled to the top instead of being rebuilt.
            if (hasNoFolder()) {
                if (folderFragment != null) {
                    folderFragment.scrollToTop();
                }
                return;
            }

            showInbox();
            navigationFragment.selectFolderId(null);

        }

    }

    /**
     * If the last event was a motion event, the list is told only on ACTION_DOWN and the stored
     * event is cleared. With no stored event, such as for key input, the list is always told.
     * Nothing is forwarded when no list is shown.
     */
    @Override
    public void onUserInteraction() {

        super.onUserInteraction();

        EnvelopeListCallbacks fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }

        if (lastMotionEvent != null) {
            if (lastMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                fragment.onUserInteraction();
            }
            lastMotionEvent = null;
        } else {
            fragment.onUserInteraction();
        }

        if (navigationFragment != null) {
            navigationFragment.onUserInteraction();
        }

    }

    /**
     * Unlike onAccountInvalid, this pops straight back to the tagged inbox without changing the
     * drawer selection.
     */
    public void onFolderInvalid() {
        runWhenResumed(() -> {
            Toast.makeText(FolderActivity.this, R.string.folder_invalid, Toast.LENGTH_LONG).show();
            resetToInbox();
        });
    }

    public EnvelopeListCallbacks getCurrentFragment() {
        return currentFragment;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

}
