/*
 * Saves new accounts through the user manager and reports the outcomes by listening to its state
 * tracker. setErrorListener subscribes to ADD, so a save's success or failure reaches the error
 * listener and the ADD context is then reset. setRefreshListener subscribes to the provider LOAD
 * event; once providers load, the class also subscribes to account REFRESH so that a refresh
 * success reaches the refresh listener. getAccountData builds form data from a provider preset or
 * returns an empty descriptor, and cancelProviderLoading and onDestroy detach the listeners.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.mapper.AccountMapper;
import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mail.sto.AccountSto;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

public class AccountAddPresenterImpl implements AccountEditView {
  UserManager accountRepository;
  AccountProviderRepository providerRepository;
  StateDispatcher<UserManager.Operation> accountLoader;
  StateDispatcher<AccountProviderRepository.ProviderEvent> providerLoader;
  AccountEditView.ErrorListener errorListener;
  AccountEditView.RefreshListener refreshListener;
  /**
   * Acts on the operation: REFRESH reacts only to SUCCESS, ADD forwards SUCCESS or FAIL and then
   * resets the ADD context, and every other operation or state is ignored.
   */
  StateDispatcher.Listener<UserManager.Operation> accountStateListener = new StateDispatcher.Listener<UserManager.Operation>() {
    @Override
    public void onStateChanged (StateDispatcher dispatcher, UserManager.Operation operation, LoadState state, Throwable t){
      switch (operation){
      case REFRESH:
        if (state == LoadState.SUCCESS){
          notifyRefreshed();
        }
        break;
      // Every branch of the ADD case returns, so control never falls through into the outer
      // default.
      case ADD:
        switch (state){
        case SUCCESS:
          errorListener.onSuccess();
          accountLoader.resetContext(UserManager.Operation.ADD);
          return;
        case FAIL:
          errorListener.onError(t);
          accountLoader.resetContext(UserManager.Operation.ADD);
          return;
        default:
          return;
        }
      default:
        break;
      }
    }
  };
  StateDispatcher.Listener<AccountProviderRepository.ProviderEvent> providerStateListener = new StateDispatcher.Listener<AccountProviderRepository.ProviderEvent>() {
    @Override
    public void onStateChanged (StateDispatcher dispatcher, AccountProviderRepository.ProviderEvent event, LoadState state, Throwable t){
      // Only a successful provider load acts here: it refetches the repository's tracker into
      // accountLoader and adds the REFRESH subscription.
      if (state == LoadState.SUCCESS){
        accountLoader = accountRepository.getStateTracker();
        accountLoader.addContextListener(UserManager.Operation.REFRESH, accountStateListener);
      }
    }
  };

  public AccountAddPresenterImpl (){
    ServiceLocator.getInstance().injectAccountTarget9(this);
  }

  /**
   * Combines the provider's name and preset with the host resolved from the primary account.
   */
  private AccountDescriptor createAccountData (AccountProvider provider){
    AccountProviderPreset preset = provider.getPreset();
    AccountDto account = accountRepository.getPrimaryAccount();
    return AccountMapper.fromProviderPreset(provider.getName(), AccountMapper.resolveHost(account), preset);
  }

  private void notifyRefreshed (){
    refreshListener.onSuccess();
  }

  @Override
  public boolean isBusy (){
    // Requires accountLoader to be set already, either by setErrorListener or by a successful
    // provider load.
    return accountLoader.isInState(UserManager.Operation.ADD, LoadState.LOADING);
  }

  @Override
  public void saveMiddlewareAccount (MiddlewareAccountSto account){
    // onStart fires before the add request, and the result comes back through
    // accountStateListener.
    errorListener.onStart();
    accountRepository.addMiddlewareAccount(account);
  }

  @Override
  public void saveAccount (AccountDescriptor data){
    errorListener.onStart();
    AccountSto account = AccountMapper.toAccountSto(data);
    accountRepository.addAccount(account);
  }

  @Override
  public AccountDescriptor getAccountData (String providerId){
    // A null id and a plain provider both give an empty descriptor. findProvider returns null for
    // an unknown id, so any non-null id must name a loaded provider.
    if (providerId == null){
      return createEmptyAccountData();
    }
    AccountProvider provider = providerRepository.findProvider(providerId);
    if (provider.isPlainProvider()){
      return createEmptyAccountData();
    }
    return createAccountData(provider);
  }

  @Override
  public void cancelProviderLoading (){
    // Requires providerLoader to have been set by setRefreshListener. The REFRESH removal is
    // skipped when no account tracker was ever fetched.
    refreshListener = null;
    if (accountLoader != null){
      accountLoader.removeContextListener(UserManager.Operation.REFRESH, accountStateListener);
    }
    providerLoader.removeListener(providerStateListener);
    providerLoader = null;
  }

  /**
   * Stores the listener, then fetches the repository's tracker into accountLoader and subscribes
   * to ADD so that save outcomes are reported here.
   */
  @Override
  public void setErrorListener (AccountEditView.ErrorListener listener){
    this.errorListener = listener;
    (accountLoader = accountRepository.getStateTracker()).addContextListener(UserManager.Operation.ADD, accountStateListener);
  }

  /**
   * Stores the listener, then fetches the provider dispatcher into providerLoader and subscribes
   * to LOAD.
   */
  @Override
  public void setRefreshListener (AccountEditView.RefreshListener listener){
    this.refreshListener = listener;
    (providerLoader = providerRepository.getProviderLoader()).addContextListener(AccountProviderRepository.ProviderEvent.LOAD, providerStateListener);
  }

  protected AccountDescriptor createEmptyAccountData (){
    return new AccountDescriptor();
  }

  @Override
  public void onDestroy (){
    errorListener = null;
    refreshListener = null;
    // Both the ADD and REFRESH subscriptions are removed from the same tracker, and each tracker
    // is checked for null because either setter may never have run.
    StateDispatcher<UserManager.Operation> accountLoader = this.accountLoader;
    if (accountLoader != null){
      accountLoader.removeContextListener(UserManager.Operation.ADD, accountStateListener);
      this.accountLoader.removeContextListener(UserManager.Operation.REFRESH, accountStateListener);
    }
    StateDispatcher<AccountProviderRepository.ProviderEvent> providerLoader = this.providerLoader;
    if (providerLoader != null){
      providerLoader.removeContextListener(AccountProviderRepository.ProviderEvent.LOAD, providerStateListener);
    }
  }
}
