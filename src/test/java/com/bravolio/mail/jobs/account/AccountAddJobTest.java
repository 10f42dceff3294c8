package com.bravolio.mail.jobs.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.account.AccountAddActivity;
import com.bravolio.mail.account.AccountEditActivity;
import com.bravolio.mail.account.OAuthWebActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.SettingsScreens;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6, add a mail account, from the add-account screen as the settings' add button (settings
 * from the drawer) opens it: the provider list, then
 * - "other provider": Add on the empty form only shows the missing-information bar; e-mail,
 *   password and both names typed, Add; autoconfig (POST autoconfig), validation
 *   (PUT account?action=validate) and creation (PUT account?action=new, with the typed names) at
 *   the stand-in; a wrong password is refused at validation with the app's autoconfig-failed
 *   message;
 * - "other provider" entered by hand: the basic fields, then the IMAP/SMTP form (Manual), Add; the
 *   account is created with the typed servers and ports (POST v2/accounts);
 * - the preset provider: its IMAP/SMTP servers prefilled, address and password typed, Add; the
 *   account is created with the preset's servers (POST v2/accounts);
 * - the OAuth provider: the sign-in page (OAuthWebActivity, asked for a result) redirects back to
 *   the backend, the callback is looked up and the OAuth account is configured and created; the
 *   settings' account list then opens it in the OAuth edit form.
 * Each time the screen closes and the stand-in holds the new account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAddJobTest {
    private JobsFixture fixture;
    private AccountAddActivity screen;
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        fixture = new JobsFixture().logIn().loadAccounts();
        // the settings (from the drawer) offer adding an account, as the server enables several
        settings = SettingsScreens.openFromDrawer();
        View add = settings.findViewById(R.id.settings_account_add);
        JobsFixture.await("the settings' add-account button", add::isShown);
        add.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Robolectric also lists each start so far (the settings', this one) as a start for a result
        while (shadowOf(settings).getNextStartedActivityForResult() != null) {
            // the sign-in page is the next one the OAuth job reads
        }
        assertEquals(AccountAddActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(AccountAddActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void otherProviderIsAutoconfigured() throws Exception {
        providerRow(2).performClick();
        ViewGroup form = awaitForm();
        // an empty form is not sent: the missing-information bar shows at the top
        screen.findViewById(R.id.account_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JobsFixture.shows(screen.getWindow().getDecorView(), screen.getString(R.string.account_error_mandatory_information_missing)));
        assertFalse(screen.isFinishing());

        // the work mailbox is one of the stand-in's own; a wrong password for it is refused
        fixture.backend().addUser("alice.work@example.net", "work-secret", "Alice", "Example");
        type(form, R.id.account_edit_address, "alice.work@example.net");
        type(form, R.id.account_edit_password, "not-work-secret");
        type(form, R.id.account_edit_personal_name, "Alice Example");
        type(form, R.id.account_edit_account_name, "Work");
        screen.findViewById(R.id.account_add).performClick();
        String failed = screen.getString(R.string.account_error_autoconfig_failed);
        JobsFixture.await("the app's refusal", () -> ShadowDialog.getLatestDialog() != null
                && JobsFixture.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), failed));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(1, fixture.apiFacade().getAccounts().size());

        type(form, R.id.account_edit_password, "work-secret");
        screen.findViewById(R.id.account_add).performClick();

        JobsFixture.await("the add screen closing", screen::isFinishing);
        AccountRto added = backendAccount("alice.work@example.net");
        assertEquals("imap.example.net", added.getMailServer());
        assertEquals("smtp.example.net", added.getTransportServer());
        // the typed names go with the autoconfigured servers
        assertEquals("Work", added.getAccountName());
        assertEquals("Alice Example", added.getPersonalName());
    }

    @Test
    public void otherProviderEnteredByHandKeepsTheTypedServers() throws Exception {
        providerRow(2).performClick();
        ViewGroup form = awaitForm();
        type(form, R.id.account_edit_address, "anna@mail.example.com");
        type(form, R.id.account_edit_password, "anna-secret");
        type(form, R.id.account_edit_personal_name, "Anna Example");
        type(form, R.id.account_edit_account_name, "Anna");
        screen.findViewById(R.id.account_add_manual).performClick();
        ViewGroup manual = screen.findViewById(R.id.account_add_input_manual);
        JobsFixture.await("the IMAP/SMTP form", manual::isShown);
        assertEquals("the address moves over", "anna@mail.example.com",
                ((TextView) manual.findViewById(R.id.account_edit_address)).getText().toString());
        typeInto(manual, R.id.account_input_manual_incoming_server_name, "imap.mail.example.com");
        typeInto(manual, R.id.account_input_manual_incoming_server_port, "993");
        typeInto(manual, R.id.account_input_manual_outgoing_server_name, "smtp.mail.example.com");
        typeInto(manual, R.id.account_input_manual_server_port, "465");
        screen.findViewById(R.id.account_add).performClick();

        JobsFixture.await("the add screen closing", screen::isFinishing);
        AccountRto added = backendAccount("anna@mail.example.com");
        assertEquals("Anna", added.getAccountName());
        assertEquals("imap.mail.example.com", added.getMailServer());
        assertEquals(993, added.getMailPort());
        assertEquals("smtp.mail.example.com", added.getTransportServer());
        assertEquals(465, added.getTransportPort());
    }

    @Test
    public void presetProviderAccountGetsThePresetServers() throws Exception {
        providerRow(0).performClick();
        ViewGroup form = awaitForm();
        type(form, R.id.account_edit_address, "alice@example.org");
        type(form, R.id.account_edit_password, "preset-secret");
        type(form, R.id.account_edit_personal_name, "Alice Example");
        type(form, R.id.account_edit_account_name, "Example");
        screen.findViewById(R.id.account_add).performClick();

        JobsFixture.await("the add screen closing", screen::isFinishing);
        List<AccountRto> accounts = fixture.apiFacade().getAccounts();
        assertEquals(2, accounts.size());
        AccountRto added = accounts.get(1);
        assertEquals("Example", added.getAccountName());
        assertEquals("imap.example.org", added.getMailServer());
        assertEquals(993, added.getMailPort());
        assertEquals("smtp.example.org", added.getTransportServer());
        assertEquals(465, added.getTransportPort());
    }

    @Test
    public void oauthProviderSignsInThroughTheWebPage() throws Exception {
        providerRow(1).performClick();
        JobsFixture.await("the sign-in page", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OAuthWebActivity.class.getName(), signIn.intent.getComponent().getClassName());

        OAuthWebActivity web = Robolectric.buildActivity(OAuthWebActivity.class, signIn.intent).setup().get();
        WebView page = web.findViewById(R.id.oauth_web);
        JobsFixture.await("the provider's page loading", () -> shadowOf(page).getLastLoadedUrl() != null);
        String authUrl = shadowOf(page).getLastLoadedUrl();
        // the provider redirects back to the backend's callback (the stand-in's authorization URL is that callback)
        assertTrue("the redirect is taken over", shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, authUrl));
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());

        shadowOf(screen).receiveResult(signIn.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        JobsFixture.await("the add screen closing", screen::isFinishing);
        List<AccountRto> accounts = fixture.apiFacade().getAccounts();
        assertEquals(2, accounts.size());
        AccountRto added = accounts.get(1);
        assertEquals("Example Sign-In", added.getAccountName());
        assertEquals(JobsFixture.USER, added.getPrimaryAddress());
        assertNotNull("an OAuth account", added.getMailOAuth());

        // the settings' account list opens it in the OAuth edit form
        JobsFixture.await("the account in the app", () -> fixture.users().getAccounts().size() == 2);
        View rows = settings.findViewById(R.id.settings_accounts_list);
        JobsFixture.await("the account's settings row", () -> FolderScreens.texts(rows).contains("Example Sign-In"));
        FolderScreens.tap(rows, "Example Sign-In");
        AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        com.google.android.material.textfield.TextInputLayout name = edit.findViewById(R.id.account_input_oauth_account_name);
        assertNotNull("the OAuth form", name);
        assertEquals("Example Sign-In", name.getEditText().getText().toString());
    }

    /** The provider list's rows: the providers of providers.json, then "other". */
    private View providerRow(int index) throws InterruptedException {
        ViewGroup frame = screen.findViewById(R.id.content);
        ViewGroup rows = ((ViewGroup) frame.getChildAt(0)).findViewById(R.id.content);
        JobsFixture.await("the provider list", () -> rows.getChildCount() == 3);
        return rows.getChildAt(index);
    }

    private ViewGroup awaitForm() throws InterruptedException {
        JobsFixture.await("the account form", () -> {
            View input = screen.findViewById(R.id.account_add_input);
            return input != null && input.isShown();
        });
        return screen.findViewById(R.id.account_add_input_basic);
    }

    private static void type(ViewGroup form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static void typeInto(ViewGroup form, int layoutId, String text) {
        ((com.google.android.material.textfield.TextInputLayout) form.findViewById(layoutId)).getEditText().setText(text);
    }

    private AccountRto backendAccount(String address) throws Exception {
        for (AccountRto account : fixture.apiFacade().getAccounts()) {
            if (address.equals(account.getPrimaryAddress())) {
                return account;
            }
        }
        throw new AssertionError("no account " + address + " at the stand-in");
    }
}
