/*
 * Account-add form fragment built on BaseAccountAddFragment. It supplies its layout, binds an
 * AccountDescriptor into the generated binding and toggles hint animation around that binding. In
 * manual mode it shows an error and reports pending changes itself instead of deferring to the
 * base check.
 */
package com.bravolio.mail.account;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.bravolio.mobile.oxmail.R;

import account.edit.binding.AddAccountBindingBase;

public class ManualAccountAddFragment extends BaseAccountAddFragment {

  @Override
  protected void applyState (AccountMenuView presenter){
    // Finishes the presenter whatever state is applied.
    presenter.finish();
  }

  @Override
  public boolean hasPendingChanges (){
    AccountMenuView presenter = getPresenter();
    // Manual mode shows the error and returns true without consulting the base class.
    if (presenter.isMode(AccountMenuView.AccountMode.MANUAL)){
      presenter.showError();
      return true;
    }
    return super.hasPendingChanges();
  }

  @Override
  protected int getLayoutId (){
    return R.layout.fragment_account_add;
  }

  @Override
  protected ViewDataBinding createBinding (ViewGroup container){
    return androidx.databinding.DataBindingUtil.bind(container);
  }

  @Override
  protected void bindAccount (ViewDataBinding binding, AccountDescriptor data){
    // The cast requires createBinding to have produced an AddAccountBindingBase.
    AddAccountBindingBase addBinding = (AddAccountBindingBase) binding;
    // Hint animation is off while the account data fills the fields and is switched back on in
    // onBindingReady.
    ViewUtils.setHintAnimationEnabled(getView(), false);
    addBinding.setAccount(data);
  }

  @Override
  protected void onBindingReady (ViewDataBinding binding){
    ViewUtils.setHintAnimationEnabled(getView(), true);
  }
}
