/*
 * Abstract base for account edit screens. onCreateView inflates the layout, binds views with
 * ButterKnife, and adds a subclass-built input view to inputHolder. onActivityCreated then
 * injects, builds the presenter, selects accountId, and gets the account data. From that data the
 * subclass builds a data binding, which is wrapped in a Validator with this fragment as listener,
 * and onPresenterReady runs last. The confirm menu item runs validation; success calls
 * presenter.validate, and the presenter reports back through the dialog, snackbar and loading
 * methods below.
 */
package com.bravolio.mail.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidadvance.topsnackbar.TSnackbar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mail.model.mapper.AccountViewHelper;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;
import app.text.title.TitleCaser;
import app.util.KeyboardUtils;
import br.com.ilhasoft.support.validation.Validator;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseAccountEditFragment extends Fragment implements AccountInputPresenter, Validator.ValidationListener {

    @BindView(R.id.account_edit_content) ViewGroup contentView;
    @BindView(R.id.account_progress) View progressView;
    @BindView(R.id.account_edit_intials) TextView initialsView;
    @BindView(R.id.account_edit_avatar) ImageView avatarView;
    @BindView(R.id.account_input_holder) ViewGroup inputHolder;

    /**
     * Not assigned in this class; setServer and showProgress need it filled in before they run.
     */
    Picasso imageLoader;
    TitleCaser initialsFormatter;
    AccountEditPresenter presenter;
    Validator bindingHelper;
    ViewGroup inputGroup;
    int avatarColor;
    TSnackbar snackbar;
    /**
     * Handed to presenter.selectAccount; this class never assigns it, so it holds whatever was set
     * before onActivityCreated reads it.
     */
    Long accountId;
    /**
     * One scratch buffer is reused for every setUsername call, not built anew per call.
     */
    StringBuffer initialsBuffer = new StringBuffer();

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // Argument and dependency injection run before the presenter is built and before accountId
        // is passed to it.
        FragmentArgs.inject(this);
        ServiceLocator.getInstance().injectBaseAccountEditFragment(this);
        presenter = new AccountEditPresenterImpl(this);

        presenter.selectAccount(accountId);

        AccountDescriptor account = presenter.getAccountData();

        // The binding must exist before attachBinding wraps it. bindingHelper stays null until
        // then, so submitForm only works after this method has finished.
        ViewDataBinding binding = createBinding(account);

        attachBinding(binding);

        // The hook runs only after the presenter, binding and validator are all in place.
        onPresenterReady(account, presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        View layout = inflater.inflate(R.layout.fragment_account_edit, null);
        ButterKnife.bind(this, layout);

        // Must come after ButterKnife.bind, because it adds the input view to the bound
        // inputHolder.
        addInputView(inflater);

        return layout;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_account_add_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than confirm goes to the superclass. Confirm is always consumed, but a
        // tap while the presenter is loading starts no new validation.
        if (item.getItemId() != R.id.confirm) {
            return super.onOptionsItemSelected(item);
        }
        if (!presenter.isLoading()) {
            submitForm();
        }
        return true;
    }

    @Override
    public void showLeaveConfirmation() {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(requireActivity());
        dialog.content(R.string.account_edit_confirm);
        dialog.positiveText(R.string.account_edit_confirm_leave);
        dialog.negativeText(R.string.account_edit_confirm_stay);
        // Leaving finishes the host activity; staying only closes the dialog.
        dialog.onPositive((i, id) -> finish());
        dialog.onNegative((i, id) -> i.dismiss());
        dialog.show();
    }

    @Override
    public void onValidationError() {
        // The snackbar is kept in a field so onUserInteraction can dismiss it later. The other
        // error snackbars below do the same.
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.account_error_mandatory_information_missing);
        snackbar.show();
    }

    @Override
    public void showError(String title) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(title);
    }

    /**
     * Asks for confirmation first. Only the positive button reaches the presenter; the negative
     * one just closes the dialog.
     */
    @OnClick(R.id.account_delete)
    public void onDelete(View v) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(requireActivity());
        dialog.content(R.string.account_delete_confirm);
        dialog.positiveText(R.string.ok);
        dialog.negativeText(R.string.cancel);
        dialog.onPositive((i, id) -> presenter.save());
        dialog.onNegative((i, id) -> i.dismiss());
        dialog.show();
    }

    /**
     * Empty hook for subclasses. It gets the same account and presenter that onActivityCreated
     * just set up.
     */
    protected void onPresenterReady(AccountDescriptor account, AccountEditPresenter presenter) {

    }

    @Override
    public void showDuplicateError() {
        String title = getString(R.string.account_error_duplicate);
        showValidationError(title);
    }

    @Override
    public void showInvalidError() {
        String title = getString(R.string.account_error_invalid);
        showValidationError(title);
    }

    @Override
    public void showValidationWarning(String title, Runnable r) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(requireActivity());
        dialog.title(R.string.account_validate_warning_dialog_title);
        dialog.content(title);
        dialog.positiveText(R.string.account_validate_warning_dialog_ignore);
        dialog.negativeText(R.string.account_validate_dialog_edit);
        dialog.onPositive((i, id) -> r.run());
        dialog.onNegative((i, id) -> {
            i.dismiss();
            hideLoading();
        });
        dialog.show();
    }

    @Override
    public void showValidationError(String title) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(requireActivity());
        dialog.content(title);
        dialog.positiveText(R.string.account_validate_dialog_edit);
        dialog.onPositive((i, id) -> {
            i.dismiss();
            hideLoading();
        });
        dialog.show();
    }

    @Override
    public void showInsecureWarning(Runnable r) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(requireActivity());
        dialog.content(getString(R.string.account_error_insecure));
        dialog.positiveText(getString(R.string.ok));
        dialog.negativeText(getString(R.string.cancel));
        dialog.onPositive((i, id) -> r.run());
        dialog.onNegative((i, id) -> {
            i.dismiss();
            hideLoading();
        });
        dialog.show();
    }

    @Override
    public void setServer(String server) {
        // Picasso loads the given string into avatarView and shows the profile placeholder until
        // that load completes.
        RequestCreator request = imageLoader.load(server);
        request.placeholder(R.drawable.profile_placeholder);
        request.into(avatarView);
    }

    @Override
    public void setUsername(String email) {
        // The background is drawn from avatarColor. The text comes from
        // initialsFormatter.capitalize, fed the shared buffer and the email.
        initialsView.setBackground(AccountViewHelper.getAvatarDrawable(avatarColor));
        String initials = initialsFormatter.capitalize(initialsBuffer, email);
        initialsView.setText(initials);
    }

    @Override
    public void showConnectionError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_connection);
        snackbar.show();
    }

    @Override
    public void showMessage(int res) {
        Toast.makeText(getContext(), res, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        // GONE is set only when the fade-out ends, so the fade stays visible for the medium
        // animation time.
        int animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        YoYo.with(Techniques.FadeOut)
                .duration(animTime)
                .onEnd((animator) -> progressView.setVisibility(View.GONE))
                .playOn(progressView);
    }

    @Override
    public void showLoading() {
        // The keyboard is hidden first. progressView must then be made VISIBLE before the fade-in,
        // because hideLoading left it GONE.
        KeyboardUtils.hideKeyboardInFragmentThen(this, () -> {
            progressView.setVisibility(View.VISIBLE);
            int animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
            YoYo.with(Techniques.FadeIn)
                    .duration(animTime)
                    .playOn(progressView);
        });
    }

    @Override
    public void showGenericError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_generic);
        snackbar.show();
    }

    @Override
    public void showMaintenanceError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.maintenance);
        snackbar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the confirm menu is requested again each time the fragment
        // comes back.
        setHasOptionsMenu(true);
    }

    @Override
    public void finish() {
        requireActivity().finish();
    }

    @Override
    public void showServerError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_server);
        snackbar.show();
    }

    @Override
    public void showOfflineError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_offline);
        snackbar.show();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showAvatar() {
        avatarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAvatar() {
        avatarView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Shows only the placeholder drawable in the avatar slot, not a remote image.
        imageLoader.load(R.drawable.profile_placeholder).into(avatarView);
    }

    /**
     * Form validity is decided by presenter.isChecked, not by the Validator.
     */
    public boolean isFormValid() {
        return presenter.isChecked();
    }

    /**
     * The null check makes repeat calls no-ops. Clearing the field stops a dismissed snackbar from
     * being dismissed again.
     */
    public void onUserInteraction() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * The returned binding is what the Validator checks on each submit.
     */
    protected abstract ViewDataBinding createBinding(AccountDescriptor account);

    /**
     * The result is added to container by addInputView, so the subclass must not attach it itself.
     * A view that already has a parent cannot be added again.
     */
    protected abstract ViewGroup createInputView(LayoutInflater inflater, ViewGroup container);

    protected void submitForm() {
        // Validation results arrive through onValidationSuccess or onValidationError.
        bindingHelper.toValidate();
    }

    @Override
    public void onValidationSuccess() {
        // A passing form goes straight on to presenter.validate.
        cancelEditing();
    }

    private void cancelEditing() {
        presenter.validate();
    }

    private void addInputView(LayoutInflater inflater) {
        inputGroup = createInputView(inflater, inputHolder);
        inputHolder.addView(inputGroup);
    }

    private void attachBinding(ViewDataBinding binding) {
        bindingHelper = new Validator(binding);
        // Registers this fragment as the validation listener of the helper.
        bindingHelper.setValidationListener(this);
    }
}
