package com.bravolio.mail.jobs.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.account.AccountEditActivity;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.sto.AccountSto;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7, edit and delete an account: alice has a second (IMAP) account; its edit screen opens as the
 * settings' account list opens it (AccountEditActivity.start: local id, not OAuth, list position).
 * A new account name confirmed from the menu reaches the stand-in (PUT v2/accounts/{id}); the
 * delete button, confirmed in its dialog, removes the account there (DELETE v2/accounts/{id}).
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
                .transportAuth("mail").build());
        JobsFixture.await("the second account", () -> fixture.users().getAccounts().size() == 2);
        work = fixture.users().getAccounts().get(1);

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AccountEditActivity.start(settings, work.getId(), work.getParentId() != null, 1);
        Intent intent = shadowOf(settings).getNextStartedActivity();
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
        assertEquals("Work", name.getText().toString());
        name.setText("Office");
        assertTrue(shadowOf(screen).clickMenuItem(R.id.confirm));

        JobsFixture.await("the edit screen closing", screen::isFinishing);
        assertEquals("Office", backendAccount(work).getAccountName());
        assertEquals("imap.work.example", backendAccount(work).getMailServer());
    }

    @Test
    public void aDeletedAccountIsGone() throws Exception {
        screen.findViewById(R.id.account_delete).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the delete confirmation", dialog);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        JobsFixture.await("the edit screen closing", screen::isFinishing);
        List<AccountRto> accounts = fixture.apiFacade().getAccounts();
        assertEquals(1, accounts.size());
        assertEquals(JobsFixture.USER, accounts.get(0).getPrimaryAddress());
        assertEquals(1, fixture.users().getAccounts().size());
    }

    private AccountRto backendAccount(AccountDto account) throws Exception {
        for (AccountRto rto : fixture.apiFacade().getAccounts()) {
            if (rto.getId().equals(account.getFolderId())) {
                return rto;
            }
        }
        throw new AssertionError("account " + account.getFolderId() + " is not at the stand-in");
    }
}
