/*
 * Drives an account setup screen with two alternative input groups, a basic one and a manual one;
 * this class wires their data bindings, validators and dropdowns, while a subclass supplies the
 * layout, the basic binding and what happens once input validates. After onCreateView binds the
 * views, onViewCreated injects dependencies, creates both bindings, builds the
 * AccountSetupPresenter and hooks up domain suggestions. setupInput must come later, because the
 * dropdown and field-lock logic it triggers reads manualInputHelper and manualBinding. The
 * presenter, which is given this fragment at construction, decides which group is active, and
 * submitting validates only that group, reporting back through onValidationSuccess or
 * onValidationError. Switching groups copies the shared fields across.
 */
package com.bravolio.mail.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.androidadvance.topsnackbar.TSnackbar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.textfield.TextInputEditText;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mobile.oxmail.R;

import br.com.ilhasoft.support.validation.Validator;
import app.autocomplete.DomainAutocompleteAdapter;
import app.autocomplete.DomainProvider;
import account.edit.binding.AccountAddBinding;
import app.di.ServiceLocator;
import app.util.KeyboardUtils;
import app.util.ServerTypeUtils;

import java.util.List;
import java.util.Map;

/**
 * Base Fragment which offers account management.
 *
 */
public abstract class BaseAccountAddFragment extends Fragment implements AccountSettingsView,
    Validator.ValidationListener {

    /**
     * Root view that every error snackbar here is anchored to.
     */
    @BindView(R.id.account_add_content)
    ViewGroup contentView;

    /**
     * Wraps both input groups; stays as the layout defines it until showInputGroup makes it
     * visible.
     */
    @BindView(R.id.account_add_input)
    LinearLayout inputGroupContainer;

    /**
     * Group shown in DEFAULT mode; its binding comes from createBinding, and its text is copied to
     * and from the manual group on each switch.
     */
    @BindView(R.id.account_add_input_basic)
    ViewGroup defaultInputGroup;

    /**
     * Group for manual server setup; DataBindingUtil binds it as an AccountAddBinding, which the
     * port, credential and lock logic reaches through manualBinding.
     */
    @BindView(R.id.account_add_input_manual)
    ViewGroup manualInputGroup;

    /**
     * Button to enter manual mode
     */
    @BindView(R.id.account_add_manual)
    View manualView;

    /**
     * The four dropdowns below are filled by setupSpinners, and selecting an item in them rewrites
     * ports or the SMTP credential fields in the manual binding.
     */
    @BindView(R.id.account_input_incoming_servertype)
    AutoCompleteTextView incomingServerTypeSpinner;

    @BindView(R.id.account_input_incoming_connectionsecurity)
    AutoCompleteTextView incomingConnectionSecuritySpinner;

    @BindView(R.id.account_input_outgoing_connectionsecurity)
    AutoCompleteTextView outgoingConnectionSecuritySpinner;

    @BindView(R.id.account_input_outgoing_authentification)
    AutoCompleteTextView outgoingAuthentificationSpinner;

    /**
     * Faded in by showLoading and out by hideLoading, which sets it to GONE only when the fade
     * ends.
     */
    @BindView(R.id.account_progress)
    View progressView;

    /**
     * Optional in the layout; updateProviderHelp does nothing unless both help views exist.
     */
    @BindView(R.id.account_add_provider_help)
    TextView accountAddProviderHelp;

    @BindView(R.id.account_add_provider_help_manual)
    TextView accountAddProviderHelpManual;

    /**
     * Horizontal list of domain suggestions, shown only while one of the address or user name
     * fields has focus.
     */
    @BindView(R.id.domain_autocomplete_view)
    RecyclerView domainAutocompleteView;

    /**
     * Created in onViewCreated; most callbacks here dereference it, so they must not run before
     * that.
     */
    AccountMenuView presenter;

    /**
     * Bindings for the basic and manual groups; initBindings sets them before attachInputHelpers
     * builds the validators from them.
     */
    ViewDataBinding defaultBinding;
    ViewDataBinding manualDataBinding;
    AccountAddBinding manualBinding;

    /**
     * Provider key used for the title, the help text resource and the lookup in providers;
     * getProviderHelpText lowercases it.
     */
    String provider;
    /**
     * Latest error bar shown; each error replaces the reference, and onUserInteraction dismisses
     * and clears it.
     */
    TSnackbar snackbar;

    /**
     * One validator per group; submitAccount runs only the one for the active mode, and both
     * report to this fragment.
     */
    Validator defaultInputHelper;
    Validator manualInputHelper;
    /**
     * Domain suggestion sources keyed by provider; setupDomainAutocomplete reads this right after
     * the ServiceLocator injection.
     */
    Map<String, DomainProvider> providers;
    /**
     * Text colors of the first field passed to setFieldLocked, captured before any recoloring, so
     * unlocking either field restores those colors.
     */
    private android.content.res.ColorStateList defaultTextColors;

    /**
     * Builds the binding for the basic group; initBindings calls it once, passing that group as
     * the container.
     */
    protected abstract ViewDataBinding createBinding(ViewGroup container);
    /**
     * Called after showAccountDetails has bound the basic binding and flushed it.
     */
    protected abstract void onBindingReady(ViewDataBinding binding);
    protected abstract void bindAccount(ViewDataBinding binding, AccountDescriptor descriptor);
    /**
     * Runs after the active group validates and receives the presenter to act on.
     */
    protected abstract void applyState(AccountMenuView accountAddView);
    /**
     * Layout inflated in onCreateView; it must contain every view the binder requires.
     */
    protected abstract int getLayoutId();

    /**
     * Finishes the account addition view
     */
    @Override
    public void finish() {
        requireActivity().finish();
    }

    @Override
    public void onValidationError() {
        // Reached when the active group's validator rejects the input; the snackbar is kept so the
        // next user interaction can dismiss it.
        snackbar = TopFeedbackBars.makeErrorShort(
            contentView,
            R.string.account_error_mandatory_information_missing
        );
        snackbar.show();
    }

    @Override
    public void showValidationWarning(String message, final Runnable runnable) {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(requireActivity());
        builder.title(R.string.account_validate_warning_dialog_title);
        builder.content(message);
        builder.positiveText(R.string.account_validate_warning_dialog_ignore);
        builder.negativeText(R.string.account_validate_dialog_edit);
        // Ignoring the warning runs the caller's continuation; choosing to edit dismisses the
        // dialog and hides the progress view so the form is usable again.
        builder.onPositive((dialog, which) -> runnable.run());
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();
            hideLoading();
        });
        builder.show();
    }

    @Override
    public void showInsecureWarning(Runnable runnable) {
        showValidationWarning(getString(R.string.account_error_insecure), runnable);
    }

    @Override
    public void showValidationError(String message) {
        com.afollestad.materialdialogs.MaterialDialog.Builder editDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(requireActivity());
        editDialog.content(message);
        editDialog.positiveText(R.string.account_validate_dialog_edit);
        // The only button returns the user to editing, so the progress shown for the attempt is
        // removed.
        editDialog.onPositive((dialog, which) -> {
            dialog.dismiss();
            hideLoading();
        });
        editDialog.show();
    }

    @Override
    public void showAutoconfigFailedDialog() {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(requireActivity());
        builder.content(getString(R.string.account_error_autoconfig_failed));
        builder.positiveText(getString(R.string.ok));
        builder.negativeText(getString(R.string.cancel));
        // Confirming asks the presenter to show loading; cancelling hides the progress view.
        builder.onPositive((dialog, which) -> presenter.showLoading());
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();
            hideLoading();
        });
        builder.show();
    }

    @Override
    public void showConnectionError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_connection);
        snackbar.show();
    }

    @Override
    public void showOfflineError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_offline);
        snackbar.show();
    }

    @Override
    public void showServerError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_server);
        snackbar.show();
    }

    @Override
    public void showMaintenanceError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.maintenance);
        snackbar.show();
    }

    @Override
    public void showGenericError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_generic);
        snackbar.show();
    }

    @Override
    public void showMessage(int message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        // The keyboard is hidden first, and only then does the progress view appear and fade in
        // over the medium animation time.
        KeyboardUtils.hideKeyboardInFragmentThen(this, () -> {
            progressView.setVisibility(View.VISIBLE);

            int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

            YoYo.with(Techniques.FadeIn)
                .duration(duration)
                .playOn(progressView);
        });
    }

    /**
     * Hides the progress bar with an animation
     */
    @Override
    public void hideLoading() {
        int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        // GONE is set in onEnd, so the view stays in the layout until the fade-out completes.
        YoYo.with(Techniques.FadeOut)
            .duration(duration)
            .onEnd(animator -> progressView.setVisibility(View.GONE))
            .playOn(progressView);
    }

    @Override
    public void showDuplicateError() {
        showValidationError(getString(R.string.account_error_duplicate));
    }

    @Override
    public void showInvalidError() {
        showValidationError(getString(R.string.account_error_invalid));
    }

    public void showInputGroup() {
        // Dropdowns are populated before the basic group is shown, and showBasicInput also copies
        // the manual group's text into the basic group.
        setupSpinners();

        showBasicInput();
        inputGroupContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the Fragment teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_account_add_edit, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters are not resolved against the container;
        // the binder then assigns all annotated fields and click handlers.
        View layout = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the confirm item is handled here; other items go to the default handling.
        if (item.getItemId() != R.id.confirm) {
            return super.onOptionsItemSelected(item);
        }

        // Submits only while presenter.isEnabled() is false, but the confirm item is reported as
        // handled either way.
        if (!presenter.isEnabled()) {
            submitAccount();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The options menu is requested again on each resume, in addition to the request in
        // setupInput.
        setHasOptionsMenu(true);
    }

    @Override
    public void showLeaveConfirmation() {
        com.afollestad.materialdialogs.MaterialDialog.Builder confirmDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(requireActivity());
        confirmDialog.content(R.string.account_edit_confirm);
        confirmDialog.positiveText(R.string.account_edit_confirm_leave);
        confirmDialog.negativeText(R.string.account_edit_confirm_stay);
        // Leaving first marks the presenter visible, then triggers the activity's back handling.
        confirmDialog.onPositive((dialog, which) -> {
            presenter.setVisible(true);
            requireActivity().onBackPressed();
        });
        confirmDialog.onNegative((dialog, which) -> dialog.dismiss());
        confirmDialog.show();
    }

    @OnClick(R.id.account_add)
    public void onAddAccoundExecuted(View view) {
        // Follows the same path as the confirm menu item, but without the isEnabled check.
        submitAccount();
    }

    @OnClick(R.id.account_add_manual) @Optional
    public void onManualClicked(View view) {
        // The manual button delegates to presenter.showError; the binder attaches this handler
        // only if the button exists in the layout.
        presenter.showError();
    }

    public void onUserInteraction() {
        // Dismisses the current error bar once; later calls do nothing until another error is
        // shown.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    private void initBindings() {
        // The basic binding comes from the subclass and the manual one from DataBindingUtil on the
        // manual group.
        defaultBinding = createBinding(defaultInputGroup);
        manualDataBinding = bindManualGroup(manualInputGroup);
    }

    private void attachInputHelpers() {
        // Both validators must exist before setupSpinners runs, because locking a field calls
        // enableValidation or disableValidation on manualInputHelper.
        defaultInputHelper = new Validator(defaultBinding);
        defaultInputHelper.setValidationListener(this);

        manualInputHelper = new Validator(manualDataBinding);
        manualInputHelper.setValidationListener(this);
    }

    @Override
    public void setupInput() {
        // Order matters: validators first, then the input group, whose dropdown setup locks fields
        // through the manual validator.
        attachInputHelpers();
        showInputGroup();
        updateProviderHelp();

        setHasOptionsMenu(true);
    }

    private ViewDataBinding bindManualGroup(ViewGroup group) {
        // manualBinding and manualDataBinding hold the same object. The assignment requires the manual
        // group's binding to be an AccountAddBinding.
        manualBinding = androidx.databinding.DataBindingUtil.bind(group);
        return manualBinding;
    }

    @Override
    public void showAccountDetails(AccountDescriptor descriptor) {
        // The basic binding is flushed right away so that onBindingReady sees the bound values in
        // its views.
        bindAccount(defaultBinding, descriptor);
        defaultBinding.executePendingBindings();

        onBindingReady(defaultBinding);
    }

    @Override
    public void updateAccountDetails(AccountDescriptor descriptor) {
        // Only the manual group is updated, and it is flushed immediately rather than on the next
        // frame.
        bindAccount(descriptor);
        manualBinding.executePendingBindings();
    }

    private void bindAccount(AccountDescriptor descriptor) {
        manualBinding.setAccount(descriptor);
    }

    @Override
    public String getInputText() {
        // Reads whichever view holds focus in the active group.
        return getFocusedInput().getText().toString();
    }

    @Override
    public void setInputText(String text) {
        EditText editText = getFocusedInput();
        editText.setText(text);
        // Places the cursor after the new text.
        editText.setSelection(editText.getText().length());
    }

    private void updateProviderHelp() {
        if (accountAddProviderHelp ==  null || accountAddProviderHelpManual == null) return;

        String providerHelpContent = getProviderHelpText(provider);
        // An empty result means no help resource exists for this provider, so both help views are
        // hidden.
        if (providerHelpContent.isEmpty()) {
            accountAddProviderHelp.setVisibility(View.GONE);
            accountAddProviderHelpManual.setVisibility(View.GONE);
        } else {
            // The text is rendered as HTML, and LinkMovementMethod makes its links tappable; the
            // same content goes to both groups' help views.
            accountAddProviderHelp.setText(Html.fromHtml(providerHelpContent));
            accountAddProviderHelp.setMovementMethod(LinkMovementMethod.getInstance());
            accountAddProviderHelp.setVisibility(View.VISIBLE);

            accountAddProviderHelpManual.setText(Html.fromHtml(providerHelpContent));
            accountAddProviderHelpManual.setMovementMethod(LinkMovementMethod.getInstance());
            accountAddProviderHelpManual.setVisibility(View.VISIBLE);
        }
    }

    private void setupSpinners() {
        // The stored details supply the initial auth type index that decides the credential lock
        // at the end of this method.
        AccountDescriptor accountDescriptor = presenter.getDetails();

        ServerTypeUtils.populateDropdown(incomingServerTypeSpinner, R.array.account_servertype, R.layout.view_item_account_spinner);
        ServerTypeUtils.populateDropdown(incomingConnectionSecuritySpinner, R.array.account_connectionsecurity, R.layout.view_item_account_spinner);

        ServerTypeUtils.chainItemClickListener(incomingServerTypeSpinner, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Update port
                String[] connectionSecurityArray = getResources().getStringArray(R.array.account_connectionsecurity);
                String connectionSecurity = incomingConnectionSecuritySpinner.getText().toString();
                int connectionSecurityIndex = ServerTypeUtils.indexOfServerType(connectionSecurity, connectionSecurityArray);
                // The security index comes first and the server type second: picking type position
                // 0 while the security text matches entry 1 calls getDefaultPort(1, 0), and the
                // result replaces whatever was typed in userInput.
                int port = MailServerDefaults.getDefaultPort(connectionSecurityIndex, position);
                manualBinding.userInput.setText(Integer.toString(port));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Keep the same port
            }
        });

        ServerTypeUtils.chainItemClickListener(incomingConnectionSecuritySpinner, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Update port
                String[] serverTypeArray = getResources().getStringArray(R.array.account_servertype);
                String serverType = incomingServerTypeSpinner.getText().toString();
                int serverTypeIndex = ServerTypeUtils.indexOfServerType(serverType, serverTypeArray);
                // Mirrors the listener above: here the position is the security index and the
                // server type comes from the displayed text, keeping the same argument order.
                int port = MailServerDefaults.getDefaultPort(position, serverTypeIndex);
                manualBinding.userInput.setText(Integer.toString(port));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Keep the same port
            }
        });

        ServerTypeUtils.populateDropdown(outgoingConnectionSecuritySpinner, R.array.account_connectionsecurity, R.layout.view_item_account_spinner);
        ServerTypeUtils.chainItemClickListener(outgoingConnectionSecuritySpinner, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The outgoing port depends only on the security position and overwrites
                // smtpUserInput.
                int port = MailServerDefaults.getSmtpPort(position);
                manualBinding.smtpUserInput.setText(Integer.toString(port));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Keep the same port
            }
        });

        ServerTypeUtils.populateDropdown(outgoingAuthentificationSpinner, R.array.account_authentification, R.layout.view_item_account_spinner);

        ServerTypeUtils.chainItemClickListener(outgoingAuthentificationSpinner, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Auth type changes clear, copy and lock the SMTP credential fields, in that
                // order.
                onAuthTypeSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        manualBinding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update authentification credentials
                String[] authTypes = getResources().getStringArray(R.array.account_authentification);
                String authType = outgoingAuthentificationSpinner.getText().toString();
                // This compares a position in the account_authentification resource array with a
                // position in MailServerDefaults.authTypes, so both lists must keep the same
                // order. While "mail" is selected, every edit of the incoming user name is mirrored
                // into the SMTP user name.
                boolean useCredentialsFromMail = ServerTypeUtils.indexOfServerType(authType, authTypes) == MailServerDefaults.authTypes.indexOf("mail");
                if (useCredentialsFromMail) {
                    // Runs after every edit, so the target follows each keystroke; with any other
                    // auth type the target keeps its own text.
                    manualBinding.smtpPasswordInput.setText(s);
                }
            }
        });
        
        // This watcher follows smtpServerInput and writes into securityInput under the same
        // condition as the one above.
        manualBinding.smtpServerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update authentification credentials
                String[] authTypes = getResources().getStringArray(R.array.account_authentification);
                String authType = outgoingAuthentificationSpinner.getText().toString();
                // The same rule applies to the password: while "mail" is selected, the incoming
                // password is mirrored into securityInput (the SMTP password).
                boolean useCredentialsFromMail = ServerTypeUtils.indexOfServerType(authType, authTypes) == MailServerDefaults.authTypes.indexOf("mail");
                if (useCredentialsFromMail) {
                    manualBinding.securityInput.setText(s);
                }
            }
        });

        // The initial lock comes from the descriptor's auth type index, not from the dropdown
        // text, so the fields are set before any selection.
        updateCustomFieldsState(accountDescriptor.authentificationTypeIndex);
    }

    private void onAuthTypeSelected(int position) {
        // With "none" both fields are emptied; with "mail" they take the current passwordInput and
        // smtpServerInput text; only "custom" leaves them editable afterwards.
        clearCredentialsIfNone(position);
        copyUsernameForMail(position);
        updateCustomFieldsState(position);
    }

    private void copyUsernameForMail(int authTypeIndex) {
        boolean useCredentialsFromMail = authTypeIndex == MailServerDefaults.authTypes.indexOf("mail");
        if (useCredentialsFromMail) {
            // Copies once, on selection; the watchers in setupSpinners keep the copies current
            // afterwards.
            manualBinding.smtpPasswordInput.setText(manualBinding.passwordInput.getText());
            manualBinding.securityInput.setText(manualBinding.smtpServerInput.getText());
        }

    }

    private void clearCredentialsIfNone(int authTypeIndex) {
        boolean noCredentials= authTypeIndex == MailServerDefaults.authTypes.indexOf("none");
        if (noCredentials) {
            manualBinding.smtpPasswordInput.setText(null);
            manualBinding.securityInput.setText(null);
        }

    }

    /**
     * Locks or unlocks the input fields for certain auth types
     */
    private void updateCustomFieldsState(int authTypeIndex) {
        // Every type other than "custom" locks both fields, so with "none" or "mail" they show
        // cleared or copied values the user cannot edit.
        boolean customType = authTypeIndex == MailServerDefaults.authTypes.indexOf("custom");
        setFieldLocked(manualBinding.smtpPasswordInput, !customType);
        setFieldLocked(manualBinding.securityInput, !customType);
    }

    private void setFieldLocked(TextInputEditText input, boolean locked) {
        // Disabling the field and removing its focusability together stop both taps and keyboard
        // navigation from entering it.
        input.setEnabled(!locked);
        input.setFocusable(!locked);
        input.setFocusableInTouchMode(!locked);

        if (defaultTextColors == null) {
            defaultTextColors = input.getTextColors();
        }
        if (locked) {
            input.setTextColor(getResources().getColor(R.color.text_disabled));
        } else {
            input.setTextColor(defaultTextColors);
        }

        if (locked) {
            // Locked fields are excluded from validation, so an empty locked field does not block
            // submission; unlocking makes its rules apply again.
            manualInputHelper.disableValidation(input);
        } else {
            manualInputHelper.enableValidation(input);
        }
    }

    private void setupDomainAutocomplete() {
        // With no provider entry, or one with no entries, no focus listeners or adapter are
        // installed and the suggestion list stays as laid out.
        DomainProvider domainProvider = providers.get(provider);

        if (domainProvider == null) {
            return;
        }

        List<String> entries = domainProvider.getEntries();
        if (entries.isEmpty()) {
            return;
        }

        // Show autocomplete entries only if focus is set
        View.OnFocusChangeListener listener = (view, gainedFocus) -> {
            if (gainedFocus) {
                domainAutocompleteView.setVisibility(View.VISIBLE);
            } else {
                domainAutocompleteView.setVisibility(View.GONE);
            }
        };

        // Simple
        EditText  address = defaultInputGroup.findViewById(R.id.account_edit_address);
        address.setOnFocusChangeListener(listener);

        // Usual address field
        EditText manualAddress = manualInputGroup.findViewById(R.id.account_edit_address);
        manualAddress.setOnFocusChangeListener(listener);

        // Username fields
        EditText incomingUsername = manualInputGroup.findViewById(R.id.account_edit_incoming_username);
        incomingUsername.setOnFocusChangeListener(listener);

        EditText outgoingUsername = manualInputGroup.findViewById(R.id.account_edit_outgoing_username);
        outgoingUsername.setOnFocusChangeListener(listener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        domainAutocompleteView.setLayoutManager(linearLayoutManager);

        // Set provider to recycler view
        DomainAutocompleteAdapter adapter = new DomainAutocompleteAdapter();
        domainAutocompleteView.setAdapter(adapter);

        // View type 0 gets an unbounded recycle pool, so holders scrolled out of the horizontal
        // list are kept for reuse.
        domainAutocompleteView.getRecycledViewPool().setMaxRecycledViews(0, Integer.MAX_VALUE);

        // The presenter is passed to the adapter, so it must already exist when this runs;
        // onViewCreated creates it first.
        adapter.setEntries(entries, this.presenter);
    }

    private void submitAccount() {
        // Only the active group is validated; the result arrives through onValidationSuccess or
        // onValidationError.
        if (presenter.isMode(AccountMenuView.AccountMode.DEFAULT)) {
            defaultInputHelper.toValidate();
        } else {
            manualInputHelper.toValidate();
        }
    }

    /**
     * Transfers the input from the first view to the second.
     */
    private void copyFieldsBetweenGroups(boolean defaultToManual) {
        // Usual address field
        EditText address = defaultInputGroup.findViewById(R.id.account_edit_address);
        EditText password = defaultInputGroup.findViewById(R.id.account_edit_password);
        EditText personalName = defaultInputGroup.findViewById(R.id.account_edit_personal_name);
        EditText accountName = defaultInputGroup.findViewById(R.id.account_edit_account_name);

        // Usual address field
        EditText manualAddress = manualInputGroup.findViewById(R.id.account_edit_address);
        EditText manualPersonalName = manualInputGroup.findViewById(R.id.account_edit_personal_name);
        EditText manualAccountName = manualInputGroup.findViewById(R.id.account_edit_account_name);

        EditText incomingUsername = manualInputGroup.findViewById(R.id.account_edit_incoming_username);
        EditText incomingUserPassword = manualInputGroup.findViewById(R.id.account_edit_incoming_userpassword);

        // All nine fields must exist in their groups; if any is missing, nothing is copied.
        if (address == null || password == null || manualAddress == null || incomingUsername == null || incomingUserPassword == null || personalName == null || accountName == null || manualPersonalName == null || manualAccountName == null) {
            return;
        }

        // Going to manual mode, the address fills both the manual address and the incoming user
        // name, and the password goes to the incoming password, so an address typed in basic mode
        // appears twice in the manual group.
        if (defaultToManual) {
            String addrText = address.getText().toString();
            String passwordText = password.getText().toString();
            String personalNameText = personalName.getText().toString();
            String acccountNameText = accountName.getText().toString();

            manualAddress.setText(addrText);
            incomingUserPassword.setText(passwordText);
            manualPersonalName.setText(personalNameText);
            manualAccountName.setText(acccountNameText);

            incomingUsername.setText(addrText);

        } else {
            // The reverse direction copies four fields back. The incoming user name is not copied,
            // so edits to it stay in the manual group.
            String addrText = manualAddress.getText().toString();
            String manualPersonalNameText = manualPersonalName.getText().toString();
            String manualAccountNameText = manualAccountName.getText().toString();
            String passwordText = incomingUserPassword.getText().toString();

            address.setText(addrText);
            accountName.setText(manualAccountNameText);
            personalName.setText(manualPersonalNameText);
            password.setText(passwordText);
        }
    }

    /**
     * Finds the focused EditText in the active view
     */
    private EditText getFocusedInput() {
        ViewGroup parent;

        // The active group follows the presenter's mode, the same test submitAccount uses.
        if (presenter.isMode(AccountMenuView.AccountMode.DEFAULT)) {
            parent = defaultInputGroup;
        } else {
            parent = manualInputGroup;
        }

        // The cast assumes the focused view is an EditText.
        return (EditText) parent.findFocus();
    }

    private String getProviderHelpText(String provider) {
        // Lowercasing makes the lookup case-insensitive: a provider value "Example" looks up the
        // string resource provider_help_example.
        final String providerResName = providerHelpKey(provider.toLowerCase());
        int resId = getResources().getIdentifier(providerResName, "string", requireActivity().getPackageName());

        // getIdentifier returns 0 when no such resource exists, which becomes an empty help text.
        if (resId == 0) {
            return "";
        }

        return getString(resId);
    }

    private String providerHelpKey(String provider) {
        return "provider_help_" + provider;
    }

    public boolean hasPendingChanges() {
        return presenter.isChecked();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs before the bindings and the presenter are created, since
        // setupDomainAutocomplete then reads providers.
        ServiceLocator.getInstance().injectBaseAccountAddFragment(this);
        com.hannesdorfmann.fragmentargs.FragmentArgs.inject(this);

        initBindings();

        // The presenter gets this fragment as its view. It is created after the bindings and
        // before the autocomplete, which hands it to the adapter.
        presenter = new AccountSetupPresenter(this);

        setupDomainAutocomplete();
        presenter.setTitle(provider);
    }

    @Override
    public void onValidationSuccess() {
        // The subclass decides what a valid form leads to.
        applyState(presenter);
    }

    @Override
    public void showManualInput() {
        // Disable hint animation while the groups switch
        ViewUtils.setHintAnimationEnabled(manualInputGroup, false);

        manualInputGroup.setVisibility(View.VISIBLE);
        defaultInputGroup.setVisibility(View.GONE);

        if (manualView != null) {
            manualView.setVisibility(View.GONE);
        }

        // The re-enable is posted on the basic group's handler after the short animation time;
        // when the view has no handler, hint animation stays off.
        Handler handler = defaultInputGroup.getHandler();
        if (handler != null) {
            handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setHintAnimationEnabled(manualInputGroup, true);
                    }
                },
                getResources().getInteger(android.R.integer.config_shortAnimTime)
            );
        }

        // Copying happens while hint animation is off, so the floating labels jump into place
        // instead of animating.
        copyFieldsBetweenGroups(true);
    }

    /**
     * Sets up the view as shown in the default mode.
     *
     * Should not affect any account information apart form visible values.
     */
    @Override
    public void showBasicInput() {
        // Disable hint animation while the groups switch
        ViewUtils.setHintAnimationEnabled(defaultInputGroup, false);
        ViewUtils.setHintAnimationEnabled(manualView, false);

        defaultInputGroup.setVisibility(View.VISIBLE);
        manualInputGroup.setVisibility(View.GONE);

        if (manualView != null) {
            manualView.setVisibility(View.VISIBLE);
        }

        // Uses the same delayed re-enable as showManualInput, here for both the basic group and
        // the manual button.
        Handler handler = defaultInputGroup.getHandler();
        if (handler != null) {
            handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setHintAnimationEnabled(defaultInputGroup, true);
                        ViewUtils.setHintAnimationEnabled(manualView, true);
                    }
                },
                getResources().getInteger(android.R.integer.config_shortAnimTime)
            );
        }

        // The manual group's text overwrites the basic group's fields, including on the first show
        // from showInputGroup.
        copyFieldsBetweenGroups(false);
    }

    /**
     * Gets the {@link AccountMenuView} associated with this fragment.
     */
    public AccountMenuView getPresenter() {
        return presenter;
    }
}
