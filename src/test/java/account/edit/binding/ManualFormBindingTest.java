/*
 * Checks the data binding for the manual account layout under Robolectric. buildLayout builds a
 * view tree by hand, tagged and id'd as data binding expects, so DataBindingUtil.bind can map it
 * without inflating XML. bind() then attaches an AccountDescriptor and runs the pending bindings
 * once. The tests cover which binding class is picked, values moving from the account to the
 * fields and back, and validation through the Validator library over the binding.
 */
package account.edit.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import br.com.ilhasoft.support.validation.Validator;

import com.bravolio.mail.account.AccountDescriptor;
import com.bravolio.mail.view.CollapsedHintTextInputLayout;
import com.bravolio.mobile.oxmail.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The manual account form (view_account_input_manual, AccountEditManualBinding): account values
 * reach the fields, typed text reaches the account, and the form's rules decide validation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManualFormBindingTest {
    private Context context;
    private LinearLayout root;

    /** The layout's views, as data binding tags them: root, binding_1..15, then the id'd views. */
    @Before
    public void buildLayout() {
        // Material widgets such as TextInputLayout need a MaterialComponents theme on their
        // context, so the views are built on this themed wrapper.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        root = new LinearLayout(context);
        // This root tag names the layout, and DataBindingUtil uses it to pick the binding class,
        // as bindsTheManualLayoutToItsBindingClass checks.
        root.setTag("layout/view_account_input_manual_0");
        for (int slot = 1; slot <= 15; slot++) {
            // Slots 4, 6, 11 and 13 are dropdowns built as AutoCompleteTextView, and every other
            // slot is a TextInputEditText.
            boolean dropdown = slot == 4 || slot == 6 || slot == 11 || slot == 13;
            TextView field = dropdown ? new AutoCompleteTextView(context) : new TextInputEditText(context);
            field.setTag("binding_" + slot);
            root.addView(field);
        }
        // These views are found by id rather than by a binding_N tag.
        int[] textIds = {R.id.account_edit_title, R.id.account_add_provider_help_manual, R.id.account_input_category_incoming};
        for (int id : textIds) {
            TextView text = new TextView(context);
            text.setId(id);
            root.addView(text);
        }
        int[] layoutIds = {R.id.account_input_manual_address, R.id.account_input_manual_personal_name,
                R.id.account_input_manual_account_name, R.id.account_input_incoming_servertype_parent,
                R.id.account_input_manual_incoming_server_name, R.id.account_input_manual_incoming_server_port,
                R.id.account_input_manual_incoming_user_name, R.id.account_input_manual_outgoing_server_name,
                R.id.account_input_manual_server_port, R.id.account_input_manual_user_name};
        for (int id : layoutIds) {
            TextInputLayout layout = new TextInputLayout(context);
            layout.setId(id);
            root.addView(layout);
        }
        // The two password layouts are CollapsedHintTextInputLayout, built with no attribute set.
        int[] collapsedIds = {R.id.account_input_manual_incoming_user_password, R.id.account_input_manual_user_password};
        for (int id : collapsedIds) {
            CollapsedHintTextInputLayout layout = new CollapsedHintTextInputLayout(context, null);
            layout.setId(id);
            root.addView(layout);
        }
    }

    private AccountAddBinding bind(AccountDescriptor account) {
        // executePendingBindings makes the first transfer of values run now. Changes made after
        // that are posted to the main looper.
        AccountAddBinding binding = DataBindingUtil.bind(root);
        binding.setAccount(account);
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void bindsTheManualLayoutToItsBindingClass() {
        AccountAddBinding binding = DataBindingUtil.bind(root);
        assertTrue(binding instanceof AccountEditManualBinding);
        // A second bind on the same root returns the binding already attached to it.
        assertSame(binding, DataBindingUtil.bind(root));
    }

    @Test
    public void accountValuesReachTheFields() {
        AccountDescriptor account = new AccountDescriptor();
        account.getAccountName().setValue("Work");
        account.getAddress().setValue("anna@example.com");
        account.getIncomingServerName().setValue("imap.example.com");
        AccountAddBinding binding = bind(account);

        // Each field shows the account value bound to it, whatever its name: serverInput shows the
        // address, portInput the incoming server name and userInput the incoming port.
        assertEquals("Work", binding.nameInput.getText().toString());
        assertEquals("anna@example.com", binding.serverInput.getText().toString());
        assertEquals("imap.example.com", binding.portInput.getText().toString());
        // the default incoming port (IMAP over SSL/TLS) lands in the incoming port field
        assertEquals(account.getIncomingServerPort().getValue(), binding.userInput.getText().toString());

        // a later change of a value is pushed to its field on the next pass of the main looper
        account.getOutgoingServerName().setValue("smtp.example.com");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("smtp.example.com", binding.smtpPortInput.getText().toString());
    }

    @Test
    public void typedTextReachesTheAccount() {
        AccountDescriptor account = new AccountDescriptor();
        AccountAddBinding binding = bind(account);

        // Text typed into a field is written to the account at once, with no looper pass.
        // smtpServerInput writes the incoming user password.
        binding.nameInput.setText("Private");
        binding.smtpServerInput.setText("secret");
        binding.userInput.setText("143");

        assertEquals("Private", account.getAccountName().getValue());
        assertEquals("secret", account.getIncomingUserPassword().getValue());
        assertEquals("143", account.getIncomingServerPort().getValue());
        // an emptied field reads as no value
        binding.nameInput.setText("");
        assertNull(account.getAccountName().getValue());
    }

    @Test
    public void formValidatesWithItsRules() {
        AccountDescriptor account = new AccountDescriptor();
        AccountAddBinding binding = bind(account);
        // result[0] records success and result[1] records an error. An array is used because the
        // anonymous listener cannot assign to a local variable.
        final boolean[] result = new boolean[2];
        Validator validator = new Validator(binding);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSuccess() {
                result[0] = true;
            }

            @Override
            public void onValidationError() {
                result[1] = true;
            }
        });

        // empty required fields fail
        validator.toValidate();
        assertFalse(result[0]);
        assertTrue(result[1]);

        // An address with no @ and the port 70000, which is above 65535, each make their field
        // show its own string resource as the error.
        fill(binding, "not-an-address", "70000");
        // The listener only ever sets flags and never clears them, so each flag is reset before
        // the run that checks it.
        result[1] = false;
        validator.toValidate();
        assertTrue(result[1]);
        assertEquals(context.getString(R.string.account_input_validation_mail_address_error_message),
                binding.serverInput.getError().toString());
        assertEquals(context.getString(R.string.account_input_validation_server_port_error_message),
                binding.userInput.getError().toString());

        fill(binding, "anna@example.com", "993");
        result[1] = false;
        validator.toValidate();
        assertTrue(result[0]);
        assertFalse(result[1]);

        // a field taken out of validation no longer blocks the form
        binding.smtpPasswordInput.setText("");
        result[0] = false;
        validator.disableValidation(binding.smtpPasswordInput);
        validator.toValidate();
        assertTrue(result[0]);
    }

    /**
     * Fills every bound field with text that suits the account value the field carries. The
     * incoming port comes from the caller, and the outgoing port is set to 465 in smtpUserInput.
     */
    private static void fill(AccountAddBinding binding, String address, String port) {
        binding.nameInput.setText("Work");
        binding.serverInput.setText(address);
        binding.portInput.setText("imap.example.com");
        binding.userInput.setText(port);
        binding.passwordInput.setText("anna");
        binding.smtpServerInput.setText("secret");
        binding.smtpPortInput.setText("smtp.example.com");
        binding.smtpUserInput.setText("465");
        binding.smtpPasswordInput.setText("anna");
        binding.securityInput.setText("secret");
        binding.folderInput.setText("Anna");
    }
}
