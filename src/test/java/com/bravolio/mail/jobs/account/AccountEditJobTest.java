/*
 * Tests AccountEditActivity against the fixture's backend, with a fresh fixture for each test.
 * setUp logs in, adds a second IMAP account through the app's user store, keeps it as work, then
 * opens settings from the drawer, taps that account's row and builds the edit screen from the
 * intent the settings screen started. Each test drives that one screen: renaming and confirming,
 * typing one character at a time, emptying a required field, or deleting through the dialog.
 * Results are read back from the backend through apiFacade, and matched to work by its folder id
 * in backendAccount.
 */
package com.bravolio.mail.jobs.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.account.AccountEditActivity;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.SettingsScreens;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mail.sto.AccountSto;
import com.bravolio.mobile.oxmail.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7, edit and delete an account: alice has a second (IMAP) account; its row in the settings'
 * account list (settings from the drawer) opens its edit screen, which shows the account's form.
 * A new account name confirmed from the menu reaches the stand-in (PUT v2/accounts/{id}); an
 * emptied required field shows its error and nothing is saved; the delete button, confirmed in
 * its dialog, removes the account there (DELETE v2/accounts/{id}).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountEditJobTest {
    private JobsFixture fixture;
    private AccountEditActivity screen;
    private AccountDto work;

    @Before
    public void setUp() throws Exception {
        fixture = new JobsFixture().logIn().loadAccounts();
        fixture.users().addAccount(AccountSto.builder().accountName("Work").personalName("Alice Example")
                .primaryAddress("alice@work.example").login("alice@work.example").password("work-secret")
                .mailServer("imap.work.example").mailPort(993).mailProtocol("imap").mailSecure(true)
                .transportServer("smtp.work.example").transportPort(465).transportSecure(true)
                .transportAuth("mail").transportLogin("alice@work.example").build());
        // The added account is waited for by its count rather than taken as stored when addAccount
        // returns; get(1) below treats the second stored entry as the one added here.
        JobsFixture.await("the second account", () -> fixture.users().getAccounts().size() == 2);
        work = fixture.users().getAccounts().get(1);

        // the settings' account list, its row of the second account tapped
        SettingsActivity settings = SettingsScreens.openFromDrawer();
        View rows = settings.findViewById(R.id.settings_accounts_list);
        JobsFixture.await("the settings' account rows", () -> FolderScreens.texts(rows).contains("alice@work.example"));
        FolderScreens.tap(rows, "alice@work.example");
        // Robolectric only records the intent the row tap started, so the test takes it and builds
        // the edit screen itself with it, keeping whatever extras the settings screen put in it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountEditActivity.class.getName(), intent.getComponent().getClassName());
        // Only the activity is kept, not its controller, so the screen is never paused or
        // destroyed; tearDown only stops the fixture.
        screen = Robolectric.buildActivity(AccountEditActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void aRenamedAccountIsSaved() throws Exception {
        TextView name = screen.findViewById(R.id.account_edit_account_name);
        assertTrue("the edit form shows its fields", name.isShown());
        assertEquals("Work", name.getText().toString());
        name.setText("Office");
        // Without the password the confirm would not reach the save that the backend check below
        // looks for.
        typePassword();
        // clickMenuItem returns true only when the menu item was found and handled.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.confirm));

        JobsFixture.await("the edit screen closing", screen::isFinishing);
        assertEquals("Office", backendAccount(work).getAccountName());
        // The unchanged mail server shows the PUT carried the account's other fields along with
        // the new name.
        assertEquals("imap.work.example", backendAccount(work).getMailServer());
    }

    @Test
    public void aNameTypedWithASpaceKeepsItsLetterOrder() throws Exception {
        EditText name = screen.findViewById(R.id.account_edit_account_name);
        name.setText("");
        // Each character goes in at the cursor, and the main looper is idled after each one so
        // posted work runs between keystrokes as it would when typing; anything that moved the
        // cursor mid-word would scramble "Home Office".
        for (char c : "Home Office".toCharArray()) {
            name.getText().insert(name.getSelectionEnd(), String.valueOf(c));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Home Office", name.getText().toString());
    }

    @Test
    public void anEmptiedRequiredFieldIsRefusedWithItsError() throws Exception {
        TextInputLayout name = screen.findViewById(R.id.account_input_manual_account_name);
        assertTrue("the edit form shows its fields", name.isShown());
        name.getEditText().setText("");
        typePassword();
        // The looper is idled before and after the confirm so that posted validation has run
        // before the error is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.confirm));
        shadowOf(Looper.getMainLooper()).idle();

        // String.valueOf turns a missing error into "null", so the assertion fails on the
        // comparison rather than throwing.
        assertEquals(screen.getString(R.string.account_input_validation_empty_error_message), String.valueOf(name.getError()));
        assertFalse(screen.isFinishing());
        // The backend still holding "Work" shows the refused form sent nothing.
        assertEquals("Work", backendAccount(work).getAccountName());
    }

    @Test
    public void aDeletedAccountIsGone() throws Exception {
        screen.findViewById(R.id.account_delete).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the delete confirmation", dialog);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        JobsFixture.await("the edit screen closing", screen::isFinishing);
        List<AccountRto> accounts = fixture.apiFacade().getAccounts();
        // Only the logged-in user's own account is left, both at the backend and in the local
        // store.
        assertEquals(1, accounts.size());
        assertEquals(JobsFixture.USER, accounts.get(0).getPrimaryAddress());
        assertEquals(1, fixture.users().getAccounts().size());
    }

    /** The form shows no stored password ("unchanged"); it requires the account's password again. */
    private void typePassword() {
        TextInputLayout password = screen.findViewById(R.id.account_input_manual_incoming_user_password);
        password.getEditText().setText("work-secret");
    }

    private AccountRto backendAccount(AccountDto account) throws Exception {
        for (AccountRto rto : fixture.apiFacade().getAccounts()) {
            // An AccountRto's id is compared with the DTO's folder id, which is the key this test
            // uses to pair local and backend accounts.
            if (rto.getId().equals(account.getFolderId())) {
                return rto;
            }
        }
        // A missing account fails the test with its id instead of returning null to the
        // assertions.
        throw new AssertionError("account " + account.getFolderId() + " is not at the stand-in");
    }
}
