package com.bravolio.mail.jobs.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.account.AccountEditActivity;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.SettingsScreens;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mail.sto.AccountSto;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7, delete accounts that have synced, from the settings' account list: alice has an account
 * added by another client (at the stand-in) and one added in the app. The first is opened in the
 * drawer and the folder list pulled to refresh (every account syncs, at once); the drawer's
 * settings list the accounts, loaded, with no spinner; its row's delete, confirmed on its edit
 * screen, removes it from the stand-in, the settings list and the drawer. The settings open again
 * and the account added in the app goes the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeleteJobTest {
    private static final String HOME = "alice@home.example";
    private static final String WORK = "alice@work.example";

    private JobsFixture fixture;
    private ActivityController<FolderActivity> folders;

    @After
    public void tearDown() {
        // FolderActivity.isActive() is process-wide: the folder screen goes before the next job
        if (folders != null) {
            folders.pause().stop().destroy();
        }
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void syncedAccountsAreDeletedFromTheirSettingsRows() throws Exception {
        fixture = new JobsFixture();
        // another client has added the home account; the work account is added in the app
        String[] other = JobsFixture.standInLogin(fixture.backend(), JobsFixture.USER, JobsFixture.PASSWORD);
        JobsFixture.standInCall(fixture.backend(), "POST", "/services/api-facade/v2/accounts", other, "application/json",
                "{\"accountName\":\"Home\",\"primaryAddress\":\"" + HOME + "\",\"login\":\"" + HOME + "\","
                        + "\"mailServer\":\"imap.home.example\",\"transportServer\":\"smtp.home.example\"}");
        fixture.logIn().loadAccounts();
        fixture.users().addAccount(AccountSto.builder().accountName("Work").personalName("Alice Example")
                .primaryAddress(WORK).login(WORK).password("work-secret")
                .mailServer("imap.work.example").mailPort(993).mailProtocol("imap").mailSecure(true)
                .transportServer("smtp.work.example").transportPort(465).transportSecure(true)
                .transportAuth("mail").transportLogin(WORK).build());
        JobsFixture.await("the account added in the app", () -> fixture.users().getAccounts().size() == 3);

        // the home account opened in the drawer and pulled to refresh: its sync runs (the others' too)
        folders = FolderScreens.open();
        View column = folders.get().findViewById(R.id.account_list_container);
        View header = folders.get().findViewById(R.id.header);
        View tree = folders.get().findViewById(R.id.navigation_folder_list);
        JobsFixture.await("the drawer's rows, its inbox selected", () -> FolderScreens.texts(column).contains(HOME) && selected(tree, "INBOX"));
        FolderScreens.tap(column, HOME);
        JobsFixture.await("the home account opened", () -> FolderScreens.texts(header).contains(HOME));
        SwipeRefreshLayout pull = folders.get().findViewById(R.id.refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        JobsFixture.await("the refresh", () -> !pull.isRefreshing());

        ActivityController<SettingsActivity> settings = SettingsScreens.openFromDrawer(folders);
        delete(settings.get(), HOME);
        assertEquals(List.of(JobsFixture.USER, WORK), addresses());

        // back on the folder screen the drawer lists the others; its settings open again and the account added in the app goes too
        settings.pause().stop().destroy();
        folders.restart().resume();
        JobsFixture.await("the drawer's rows", () -> FolderScreens.texts(column).contains(WORK));
        assertFalse("the drawer still lists the deleted account", FolderScreens.texts(column).contains(HOME));
        delete(SettingsScreens.openFromDrawer(folders).get(), WORK);
        assertEquals(List.of(JobsFixture.USER), addresses());
        assertEquals(1, fixture.users().getAccounts().size());
    }

    /** Taps the account's settings row (the list loaded, its spinner gone), deletes it on its edit screen and waits for its row to go. */
    private void delete(SettingsActivity settings, String address) throws Exception {
        View rows = settings.findViewById(R.id.settings_accounts_list);
        JobsFixture.await("the settings' account rows", () -> FolderScreens.texts(rows).contains(address));
        assertFalse("the loaded list shows its spinner", settings.findViewById(R.id.settings_accounts_progress).isShown());
        FolderScreens.tap(rows, address);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountEditActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AccountEditActivity> edit = Robolectric.buildActivity(AccountEditActivity.class, intent).setup();
        edit.get().findViewById(R.id.account_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        JobsFixture.await("the edit screen closing", edit.get()::isFinishing);
        edit.pause().stop().destroy();
        JobsFixture.await("the settings row going", () -> !FolderScreens.texts(rows).contains(address));
        assertTrue(FolderScreens.texts(rows).contains(JobsFixture.USER));
    }

    /** Whether the row with the text is the selected one (its text in the selected colour). */
    private static boolean selected(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return ((TextView) view).getCurrentTextColor() == view.getContext().getColor(R.color.branded_navigation_item_text_selected);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (selected(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<String> addresses() throws Exception {
        List<String> out = new ArrayList<>();
        for (AccountRto rto : fixture.apiFacade().getAccounts()) {
            out.add(rto.getPrimaryAddress());
        }
        return out;
    }
}
