package com.bravolio.mail.jobs.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.conversation.FolderPagerActivity;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.folder.FolderFragment;
import com.bravolio.mail.jobs.SettingsScreens;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.MailFragment;
import com.bravolio.mail.mail.MailListPresenter;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mail.swipe.SwipeSettingsActivity;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16 from the folder screen as a user works it: bob's mails listed in alice's inbox; a
 * long-press starts the action mode, whose entries act on the selection and name what a tap does;
 * a row swiped either way runs that side's action, and a right swipe set to Spam in the swipe
 * settings moves the mail to spam and its row out of the list, also after a pull to refresh; in
 * the trash a delete purges the mail and "Empty trash" clears the folder; a mail opened from its
 * row is marked, deleted, moved to spam or moved with the folder picker from its screen's menu.
 * Each change is read back from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderActionsJobTest {
    private final StandInMailbox mailbox = new StandInMailbox();
    private ActivityController<FolderActivity> controller;

    @After
    public void tearDown() {
        // FolderActivity.isActive() is process-wide: a screen left open would change the start's route
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        mailbox.stop();
    }

    @Test
    public void actionModeTitlesFollowTheSelectionAndItWorksAfterACancelledPick() throws Exception {
        FolderActivity screen = inbox("Budget meeting", "Holiday plans");
        View list = screen.findViewById(R.id.content);
        FolderScreens.row(list, "Budget meeting").performLongClick();
        FolderScreens.row(list, "Holiday plans").performClick();
        ActionMode mode = actionMode(screen);
        assertEquals("2", String.valueOf(mode.getSubtitle()));
        assertEquals("Mark as read", title(mode, R.id.mark));
        assertEquals("Flag", title(mode, R.id.flag));
        assertTrue(mode.getMenu().performIdentifierAction(R.id.mark, 0));
        StandInMailbox.await("both read on the server", () -> mailbox.folderCount("INBOX", "unread") == 0);
        assertNull("marking ends the action mode", actionMode(screen));

        // a read selection: the entry offers the other way
        FolderScreens.row(list, "Budget meeting").performLongClick();
        mode = actionMode(screen);
        assertEquals("Mark as unread", title(mode, R.id.mark));

        // move: the folder picker opens over the screen, and the user cancels it
        mode.getMenu().performIdentifierAction(R.id.move, 0);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FolderSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        controller.pause();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        // the action mode goes on: another long-press adds to it, and its entries still act
        FolderScreens.row(list, "Holiday plans").performLongClick();
        mode = actionMode(screen);
        assertEquals("2", String.valueOf(mode.getSubtitle()));
        mode.getMenu().performIdentifierAction(R.id.mark, 0);
        StandInMailbox.await("both unread again on the server", () -> mailbox.folderCount("INBOX", "unread") == 2);
    }

    @Test
    public void aTapOnARowsCheckAreaSelectsItWithAvatarsShown() throws Exception {
        FolderActivity screen = inbox("Budget meeting", "Holiday plans");
        // avatars are on by default, so the row's check area ticks its avatar box
        FolderScreens.row(screen.findViewById(R.id.content), "Budget meeting").findViewById(R.id.item_check_holder).performClick();
        // the tap's debouncing lets the next tap through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        ActionMode mode = actionMode(screen);
        assertEquals("1", mode == null ? null : String.valueOf(mode.getSubtitle()));
    }

    @Test
    public void aRowSwipedRightIsMarkedAndSwipedLeftIsDeleted() throws Exception {
        FolderActivity screen = inbox("Budget meeting", "Holiday plans");
        View list = screen.findViewById(R.id.content);
        swipe(FolderScreens.row(list, "Budget meeting"), 1);
        StandInMailbox.await("one read on the server", () -> mailbox.folderCount("INBOX", "unread") == 1);

        swipe(FolderScreens.row(list, "Holiday plans"), -1);
        touch(screen);
        StandInMailbox.await("the swiped mail in the trash", () -> mailbox.folderCount("Trash", "total") == 1);
        assertEquals(1, mailbox.folderCount("INBOX", "total"));
    }

    @Test
    public void aRowSwipedRightWithSpamSetInTheSwipeSettingsLeavesTheList() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans").logIn();
        // the drawer's settings, its swipe entry: the right swipe set to Spam
        SettingsActivity settings = SettingsScreens.openFromDrawer();
        Intent swipes = SettingsScreens.open(settings, R.string.settings_swipe_key, SwipeSettingsActivity.class);
        SwipeSettingsActivity swipeSettings = Robolectric.buildActivity(SwipeSettingsActivity.class, swipes).setup().get();
        swipeSettings.findViewById(R.id.swipe_right_button).performClick();
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        RadioButton spam = (RadioButton) ((RadioGroup) options.findViewById(R.id.dialog_radio_group)).getChildAt(4);
        assertEquals("Spam", spam.getText().toString());
        spam.performClick();
        options.getActionButton(DialogAction.POSITIVE).performClick();

        controller = FolderScreens.open();
        View list = controller.get().findViewById(R.id.content);
        StandInMailbox.await("the inbox rows", () -> FolderScreens.texts(list).contains("Budget meeting"));
        swipe(FolderScreens.row(list, "Budget meeting"), 1);
        StandInMailbox.await("the swiped mail in spam", () -> mailbox.folderCount("Spam", "total") == 1);
        StandInMailbox.await("its row leaving the list", () -> !FolderScreens.texts(list).contains("Budget meeting"));
        // a pull to refresh keeps it away
        FolderScreens.pullToRefresh(controller.get());
        assertFalse(FolderScreens.texts(list).contains("Budget meeting"));
        assertTrue(FolderScreens.texts(list).contains("Holiday plans"));
    }

    @Test
    public void deleteInTheTrashAndEmptyTrashReachTheServer() throws Exception {
        FolderActivity screen = inbox("Budget meeting", "Holiday plans", "Invoice 42");
        View list = screen.findViewById(R.id.content);
        FolderScreens.row(list, "Budget meeting").performLongClick();
        FolderScreens.row(list, "Holiday plans").performClick();
        actionMode(screen).getMenu().performIdentifierAction(R.id.trash, 0);
        touch(screen);
        StandInMailbox.await("both in the trash", () -> mailbox.folderCount("Trash", "total") == 2);

        // the drawer's Trash entry
        FolderScreens.tap(screen.findViewById(R.id.navigation_folder_list), "Trash");
        StandInMailbox.await("the trash list", () -> FolderScreens.texts(list).contains("Holiday plans")
                && FolderScreens.texts(list).contains("Budget meeting"));
        FolderScreens.row(list, "Budget meeting").performLongClick();
        actionMode(screen).getMenu().performIdentifierAction(R.id.trash, 0);
        touch(screen);
        StandInMailbox.await("the mail purged from the trash", () -> mailbox.folderCount("Trash", "total") == 1);
        assertEquals("purged, not moved", 1, mailbox.folderCount("INBOX", "total"));
        StandInMailbox.await("the purged mail leaving the list", () -> !FolderScreens.texts(list).contains("Budget meeting"));

        // the list's "Empty trash" bar, confirmed in its dialog
        FolderScreens.tap(list, "Empty trash");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(FolderScreens.texts(confirm.getWindow().getDecorView()).contains("Delete all 1 messages in this folder permanently?"));
        ((MaterialDialog) confirm).getActionButton(DialogAction.POSITIVE).performClick();
        StandInMailbox.await("the trash emptied on the server", () -> mailbox.folderCount("Trash", "total") == 0);
        assertFalse(FolderScreens.texts(list).contains("Holiday plans"));
        assertEquals(1, mailbox.folderCount("INBOX", "total"));
    }

    @Test
    public void theMailScreensMenuActsOnTheShownMail() throws Exception {
        FolderActivity screen = inbox("Budget meeting", "Holiday plans", "Invoice 42");
        // "mark" turns the shown mail read (or unread again), "delete" moves it to the trash
        FolderPagerActivity mail = openMail(screen, "Budget meeting");
        MailDto shown = ReflectionHelpers.getField(ReflectionHelpers.getField(mailScreen(mail), "presenter"), "currentMail");
        int unreadAfterMark = shown.isDraft() ? 2 : 3;
        menu(mail, R.id.mark);
        StandInMailbox.await("the mark on the server", () -> mailbox.folderCount("INBOX", "unread") == unreadAfterMark);
        menu(mail, R.id.trash);
        touch(mail);
        StandInMailbox.await("the mail in the trash", () -> mailbox.folderCount("Trash", "total") == 1);

        // "spam" moves the next one to the spam folder
        mail = openMail(screen, "Holiday plans");
        menu(mail, R.id.spam);
        touch(mail);
        StandInMailbox.await("the mail in spam", () -> mailbox.folderCount("Spam", "total") == 1);

        // "move": the folder picker, where the user picks Drafts
        mail = openMail(screen, "Invoice 42");
        menu(mail, R.id.move);
        ShadowActivity.IntentForResult pick = shadowOf(mail).getNextStartedActivityForResult();
        FolderSelectActivity picker = Robolectric.buildActivity(FolderSelectActivity.class, pick.intent).setup().get();
        StandInMailbox.await("the picker's folders", () -> ShadowDialog.getLatestDialog() != null
                && FolderScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Drafts"));
        FolderScreens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Drafts");
        assertTrue(picker.isFinishing());
        shadowOf(mail).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        touch(mail);
        StandInMailbox.await("the mail in drafts", () -> mailbox.folderCount("Drafts", "total") == 1);
        assertEquals(0, mailbox.folderCount("INBOX", "total"));
    }

    /** Logs alice in with bob's mails and opens the folder screen on her inbox. */
    private FolderActivity inbox(String... subjects) throws Exception {
        mailbox.start(subjects).logIn();
        controller = FolderScreens.open();
        View list = controller.get().findViewById(R.id.content);
        StandInMailbox.await("the inbox rows", () -> FolderScreens.texts(list).containsAll(java.util.Arrays.asList(subjects)));
        return controller.get();
    }

    /** Taps the row: the folder screen opens the mail (a one-mail conversation) in the pager. */
    private static FolderPagerActivity openMail(FolderActivity screen, String subject) throws Exception {
        View list = screen.findViewById(R.id.content);
        StandInMailbox.await("the row " + subject, () -> FolderScreens.texts(list).contains(subject));
        FolderScreens.tap(list, subject);
        FolderPagerActivity mail = Robolectric.buildActivity(FolderPagerActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        StandInMailbox.await("the mail screen's menu", () -> mailScreen(mail) != null);
        return mail;
    }

    /** The pager's shown mail screen, once its menu and its mail are there. */
    private static MailFragment mailScreen(FolderPagerActivity mail) {
        for (Fragment fragment : mail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MailFragment && fragment.isMenuVisible() && ((MailFragment) fragment).isMenuReady()
                    && ((MailListPresenter) ReflectionHelpers.getField(fragment, "presenter")).hasMail()) {
                return (MailFragment) fragment;
            }
        }
        return null;
    }

    /** The mail screen's menu entry, as the activity hands a selected options item to its fragments. */
    private static void menu(FolderPagerActivity mail, int item) {
        Menu menu = ReflectionHelpers.getField(mailScreen(mail), "menu");
        mail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown list's action mode (null when none). */
    private static ActionMode actionMode(FolderActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FolderFragment && fragment.isVisible()) {
                return ReflectionHelpers.getField(fragment, "actionMode");
            }
        }
        return null;
    }

    private static String title(ActionMode mode, int item) {
        return String.valueOf(mode.getMenu().findItem(item).getTitle());
    }

    /** A finger drags the row sideways past its width (1: to the right, -1: to the left) and lifts. */
    private static void swipe(View row, int direction) {
        float x = row.getWidth() / 2f;
        float y = row.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            row.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE,
                    x + direction * step * row.getWidth() / 5f, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, x + direction * 2f * row.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user touches the screen: the undo bar of a pending delete gives way and the delete runs. */
    private static void touch(Activity screen) {
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
