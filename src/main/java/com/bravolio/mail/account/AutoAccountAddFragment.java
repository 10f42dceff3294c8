/*
 * Add-account fragment that binds an account descriptor into a form through data binding and
 * settles the menu state.
 */
package com.bravolio.mail.account;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravolio.mobile.oxmail.R;

import account.edit.binding.AccountFormBindingBase;

public class AutoAccountAddFragment extends BaseAccountAddFragment {

    @Override
    protected void applyState(final AccountMenuView menu) {
        // Only DEFAULT mode keeps the menu and hides its loading indicator; every other mode
        // finishes it.
        if (menu.isMode(AccountMenuView.AccountMode.DEFAULT)) {
            menu.hideLoading();
        } else {
            menu.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_add_auto;
    }

    @Override
    protected ViewDataBinding createBinding(ViewGroup layout) {
        return DataBindingUtil.bind(layout);
    }

    @Override
    protected void bindAccount(ViewDataBinding binding, final AccountDescriptor account) {
        // The cast requires the bound layout to produce an AccountFormBindingBase, otherwise it
        // throws ClassCastException.
        final AccountFormBindingBase formBinding = ((AccountFormBindingBase) binding);

        // Hint animation is switched off before the account is set and back on in onBindingReady,
        // so the two calls must stay paired.
        ViewUtils.setHintAnimationEnabled(this.getView(), false);
        formBinding.setAccount(account);
    }

    @Override
    protected void onBindingReady(ViewDataBinding binding) {
        ViewUtils.setHintAnimationEnabled(this.getView(), true);
    }
}
