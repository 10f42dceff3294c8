/*
 * Account edit fragment that inflates its own input layout and adds a provider picker when the
 * presenter offers choices. The base fragment's view gains a delete button reference, the
 * descriptor is bound through AccountEditBinding, and onPresenterReady then locks the address,
 * disables the username field, hides delete and fills the server type dropdown with provider
 * names. The chosen position lives in selectedPosition and reaches the presenter only when the
 * confirm item is pressed, followed by submitForm unless the presenter is loading.
 */
package com.bravolio.mail.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.bravolio.mobile.oxmail.R;

import account.edit.binding.AccountEditBinding;

import app.util.ServerTypeUtils;

import java.util.List;

public class OAuthAccountEditFragment extends BaseAccountEditFragment {

    private AccountEditBinding binding;

    /**
     * Looked up from the root view in onCreateView and hidden when provider choices exist.
     */
    Button deleteButton;

    /**
     * Starts at the presenter's index clamped to at least 0, follows dropdown selections, and is
     * pushed to the presenter on confirm.
     */
    int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView builds the root view that holds the delete button, so it has to run
        // before the lookup.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        deleteButton = rootView.findViewById(R.id.account_delete);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch(item.getItemId()) {
            case R.id.confirm:
                // The selection is stored before the loading check, so it is kept even when
                // submitting is skipped; confirm is consumed either way.
                presenter.setSelectedIndex(selectedPosition);
                if (!presenter.isLoading()) {
                    submitForm();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hint animation stays off while the account is set and binding.executePendingBindings() runs, then is turned back
     * on.
     */
    @Override
    protected ViewDataBinding createBinding(final AccountDescriptor accountData) {
        // onPresenterReady dereferences this binding, so createBinding has to run before it.
        binding = DataBindingUtil.bind(inputGroup);
        final View decorView = this.getView();
        ViewUtils.setHintAnimationEnabled(decorView,false);
        binding.setAccount(accountData);
        binding.executePendingBindings();
        ViewUtils.setHintAnimationEnabled(decorView,true);
        return binding;
    }

    @Override
    protected ViewGroup createInputView(LayoutInflater inflater, final ViewGroup container) {
        // Inflated against container for its layout params, without being attached to it.
        return (ViewGroup) inflater.inflate(R.layout.view_account_input_oauth_primary, container, false);
    }

    @Override
    protected void onPresenterReady(AccountDescriptor data, AccountEditPresenter presenter) {
        super.onPresenterReady(data, presenter);

        // Without provider choices the form keeps its default editable state and no dropdown is
        // set up.
        if (presenter.hasProviderChoices()) {
            deleteButton.setVisibility(View.GONE);
            setFieldLocked(binding.addressInput, true);
            binding.userNameInput.setEnabled(false);
            binding.userNameInput.setVisibility(View.VISIBLE);

            final List<String> accountNames = presenter.getProviderNames();
            final int initialPosition = presenter.getSelectedIndex();
            // Example: index -1 gives selectedPosition 0 and falls into the else branch, which
            // shows the first name and sets presenter and adapter to 0; index 2 shows names[2] and
            // keeps 2. An empty name list throws IndexOutOfBoundsException on get(0).
            selectedPosition = Math.max(initialPosition, 0);

            final HighlightedAccountAdapter adapter = new HighlightedAccountAdapter(
                    getContext(), R.layout.view_item_account_spinner, accountNames, initialPosition);

            binding.serverTypeInput.setAdapter(adapter);

            if (initialPosition > 0) {
                // Passing false keeps the prefilled text from filtering the dropdown.
                binding.serverTypeInput.setText(accountNames.get(initialPosition), false);
            } else {
                binding.serverTypeInput.setText(accountNames.get(0), false);
                presenter.setSelectedIndex(0);
                adapter.setSelectedPosition(0);
            }

            // Selections update only selectedPosition and the adapter highlight; the presenter
            // learns of them on confirm.
            ServerTypeUtils.chainItemClickListener(binding.serverTypeInput, new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedPosition = position;
                    adapter.setSelectedPosition(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    //NOOP
                }
            });
        }
    }

    /**
     * Locking disables the field, removes focusability and turns off its validation; unlocking
     * reverses all three.
     */
    private void setFieldLocked(final TextInputEditText text, final boolean shouldLock) {
        text.setEnabled(! shouldLock);
        text.setFocusable(!shouldLock);
        text.setFocusableInTouchMode(!shouldLock);

        if (shouldLock) {
            bindingHelper.disableValidation(text);
        } else {
            bindingHelper.enableValidation(text);
        }
    }
}
