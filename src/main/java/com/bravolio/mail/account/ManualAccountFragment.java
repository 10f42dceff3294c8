/*
 * onCreateView looks up the four dropdowns and the server type layout once the base view exists.
 * createBinding attaches the form to the data binding, and onPresenterReady fills the dropdowns
 * from the form's stored indexes and adds listeners. Each selection listener writes its new index
 * back to the form; the incoming port is recomputed from both the security and server type
 * choices, and the outgoing port from the outgoing security alone. The authentication choice
 * decides whether the SMTP credential fields are editable, copied from the incoming ones, or
 * cleared.
 */
package com.bravolio.mail.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mobile.oxmail.R;

import account.edit.binding.AccountAddBinding;
import app.util.ServerTypeUtils;

/**
 * Manual account form. It binds AccountDescriptor to the layout and wires the dropdowns so that choosing
 * a server type or security level fills in the matching default port.
 */
public class ManualAccountFragment extends BaseAccountEditFragment {

    /**
     * Set in createBinding; the listeners and helpers below dereference it, so they depend on
     * createBinding having run first.
     */
    AccountAddBinding binding;

    TextInputLayout incomingServerTypeLayout;
    AutoCompleteTextView incomingServerTypeInput;
    AutoCompleteTextView incomingSecurityInput;
    AutoCompleteTextView outgoingSecurityInput;
    AutoCompleteTextView outgoingAuthInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        incomingServerTypeInput = root.findViewById(R.id.account_input_incoming_servertype);
        incomingServerTypeLayout = root.findViewById(R.id.account_input_incoming_servertype_parent);
        incomingSecurityInput = root.findViewById(R.id.account_input_incoming_connectionsecurity);
        outgoingSecurityInput = root.findViewById(R.id.account_input_outgoing_connectionsecurity);
        outgoingAuthInput = root.findViewById(R.id.account_input_outgoing_authentification);

        return root;
    }

    @Override
    protected ViewDataBinding createBinding(AccountDescriptor form) {

        binding = DataBindingUtil.bind(inputGroup);

        View top = getView();
        // Hint animation is switched off around executePendingBindings and turned back on
        // afterwards, so the first fill of the form happens with it disabled.
        ViewUtils.setHintAnimationEnabled(top, false);
        AccountAddBinding b = binding;
        b.setAccount(form);
        b.executePendingBindings();
        ViewUtils.setHintAnimationEnabled(top, true);

        return b;
    }

    @Override
    protected ViewGroup createInputView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.view_account_input_manual, container, false);

        TextView accountTitle = root.findViewById(R.id.account_edit_title);
        accountTitle.setVisibility(View.VISIBLE);

        return root;
    }

    @Override
    protected void onPresenterReady(AccountDescriptor form, AccountEditPresenter presenter) {

        applyPasswordHints();

        setupSpinners(form);
    }

    private void setupSpinners(AccountDescriptor form) {

        // Each dropdown is filled from its string array and preselected with the index stored on
        // the form.
        ServerTypeUtils.populateDropdownFromAccount(
                incomingServerTypeInput,
                R.array.account_servertype,
                R.layout.view_item_account_spinner,
                form.getServerTypeIndex());

        ServerTypeUtils.populateDropdownFromAccount(
                incomingSecurityInput,
                R.array.account_connectionsecurity,
                R.layout.view_item_account_spinner,
                form.getIncomingConnectionSecurityIndex()
        );

        ServerTypeUtils.chainItemClickListener(incomingServerTypeInput, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String[] security = getResources().getStringArray(R.array.account_connectionsecurity);
                // The listener receives only the server type position, so the security index is
                // recovered by matching the security field's text against its array. Example:
                // server type position i and security text at index j give getDefaultPort(j, i).
                int index = ServerTypeUtils.indexOfServerType(incomingSecurityInput.getText().toString(), security);
                int port = MailServerDefaults.getDefaultPort(index, i);
                binding.userInput.setText(Integer.toString(port));
                form.setServerTypeIndex(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        incomingServerTypeLayout.setEnabled(false);

        ServerTypeUtils.chainItemClickListener(incomingSecurityInput, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String[] types = getResources().getStringArray(R.array.account_servertype);
                int index = ServerTypeUtils.indexOfServerType(incomingServerTypeInput.getText().toString(), types);
                // Same argument order as above: security position first, server type index second,
                // here recovered from the server type field's text.
                int port = MailServerDefaults.getDefaultPort(i, index);
                binding.userInput.setText(Integer.toString(port));
                form.setIncomingConnectionSecurityIndex(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ServerTypeUtils.populateDropdownFromAccount(
                outgoingSecurityInput,
                R.array.account_connectionsecurity,
                R.layout.view_item_account_spinner,
                form.getOutgoingConnectionSecurityIndex()
        );

        ServerTypeUtils.chainItemClickListener(outgoingSecurityInput, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The outgoing port depends only on the outgoing security choice; the result goes
                // into smtpUserInput.
                int port = MailServerDefaults.getSmtpPort(i);
                binding.smtpUserInput.setText(Integer.toString(port));
                form.setOutgoingConnectionSecurityIndex(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ServerTypeUtils.populateDropdownFromAccount(
                outgoingAuthInput,
                R.array.account_authentification,
                R.layout.view_item_account_spinner,
                form.getAuthentificationTypeIndex()
        );

        ServerTypeUtils.chainItemClickListener(outgoingAuthInput, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               // updateAuthFields runs before the index is stored, so it works from the position
               // passed in rather than from the form.
               updateAuthFields(i);
               form.setAuthentificationTypeIndex(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String[] types = getResources().getStringArray(R.array.account_authentification);
                // The auth index comes from matching the dropdown text against the resource array
                // and is compared with the position of "mail" in MailServerDefaults.authTypes,
                // which relies on both lists having the same order; while "mail" is chosen, each
                // password edit is mirrored into smtpPasswordInput.
                int index = ServerTypeUtils.indexOfServerType(outgoingAuthInput.getText().toString(), types);
                boolean copyLogin = index == MailServerDefaults.authTypes.indexOf("mail");
                if (copyLogin) {
                    binding.smtpPasswordInput.setText(editable);
                }
            }
        });

        binding.smtpServerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String[] types = getResources().getStringArray(R.array.account_authentification);
                // Same rule as the password watcher, but copies smtpServerInput into
                // securityInput.
                int index = ServerTypeUtils.indexOfServerType(outgoingAuthInput.getText().toString(), types);
                boolean copyLogin = index == MailServerDefaults.authTypes.indexOf("mail");
                if (copyLogin) {
                    binding.securityInput.setText(editable);
                }
            }
        });

        // Applies the lock state for the stored index during setup, without waiting for a
        // selection.
        updateCustomFieldsState(form.authentificationTypeIndex);
    }

    private void applyPasswordHints() {
        // Does nothing when the collapsed hint layout reports no collapse support; otherwise both
        // smtpServerInput and securityInput get the "password unchanged" hint with animation off.
        if (!binding.collapsedHintLayout.getCollapseSupported()) return;

        binding.collapsedHintLayout.setCollapseHintEnabled(true);
        TextInputHelper.disableHintAnimation(binding.smtpServerInput);
        binding.smtpServerInput.setHint(R.string.account_edit_password_unchanged);

        binding.collapsedSmtpLayout.setCollapseHintEnabled(true);
        TextInputHelper.disableHintAnimation(binding.securityInput);
        binding.securityInput.setHint(R.string.account_edit_password_unchanged);
    }

    private void updateAuthFields(int index) {
        // Order matters: "none" clears the SMTP fields, "mail" copies the incoming values into
        // them, and then both fields are locked for every choice except "custom".
        clearFieldsIfNone(index);
        copyLoginToFields(index);
        updateCustomFieldsState(index);
    }

    private void copyLoginToFields(int index) {
        // Copies the current values once; after this the text watchers keep them in step while
        // "mail" stays selected.
        boolean copyPassword = index == MailServerDefaults.authTypes.indexOf("mail");
        if (copyPassword) {
            binding.smtpPasswordInput.setText(binding.passwordInput.getText());
            binding.securityInput.setText(binding.smtpServerInput.getText());
        }
    }

    private void clearFieldsIfNone(int index) {
        boolean none = index == MailServerDefaults.authTypes.indexOf("none");
        if (none) {
            binding.smtpPasswordInput.setText(null);
            binding.securityInput.setText(null);
        }
    }

    private void updateCustomFieldsState(int index) {
        boolean customAuth = index == MailServerDefaults.authTypes.indexOf("custom");
        setFieldLocked(binding.smtpPasswordInput, !customAuth);
        setFieldLocked(binding.securityInput, !customAuth);
    }

    /**
     * Locking disables the field, removes focusability by touch and otherwise, and switches hint
     * animation off; unlocking reverses each of these.
     */
    private void setFieldLocked(TextInputEditText editText, boolean locked) {
        editText.setEnabled(!locked);
        editText.setFocusable(!locked);
        editText.setFocusableInTouchMode(!locked);

        if (locked) {
            TextInputHelper.disableHintAnimation(editText);
        } else {
            TextInputHelper.enableHintAnimation(editText);
        }
    }
}
