/*
 * Runs the add-account flow as a chain of callbacks. Entered credentials go to the authenticator.
 * Its warning text starts autoconfiguration. A successful autoconfiguration passes the resulting
 * middleware account to the saver, and a successful save closes the view. A failure at any stage
 * hides loading and hands the throwable to the error handler. The collaborator fields are set
 * before the listeners are built, and onDestroy releases all three collaborators.
 */
package com.bravolio.mail.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mobile.oxmail.R;

import app.util.UriUtils;
import app.di.ServiceLocator;

public class AccountAddPresenter implements AccountSetupView {
  AccountView authenticator;
  AutoconfigPresenter accountVerifier;
  AccountEditView accountSaver;
  ErrorHandler errorHandler;
  Context context;
  AccountFormScreen navigator;
  AccountView.ViewCallback authListener;
  AutoconfigPresenter.AutoconfigCallback verifyListener;
  AccountEditView.ErrorListener saveListener;

  public AccountAddPresenter (AccountFormScreen screen, AccountAddView view){
    // The authenticator, verifier, saver, error handler and context fields are never assigned
    // elsewhere in this class, so they depend on this call; the listeners read them only when
    // invoked.
    ServiceLocator.getInstance().injectAccountTarget17(this);
    this.navigator = screen;
    authListener = new AccountView.ViewCallback() {
      @Override
      public void onWarning (String message){
        // The warning message itself is passed as the email address for autoconfiguration, which
        // moves the flow to the verifier stage.
        accountVerifier.startAutoconfigForEmail(message);
      }

      @Override
      public void onFailure (Throwable t){
        screen.hideLoading();
        errorHandler.handleError(t, view);
      }

      @Override
      public void onInfo (String message){
        // Info messages go to the screen's error display and do not stop the flow.
        showError(message);
      }
    };
    verifyListener = new AutoconfigPresenter.AutoconfigCallback() {
      @Override
      public void onStart (){
      }

      @Override
      public void onSuccess (MiddlewareAccountSto account){
        // The autoconfigured account is persisted, and the save outcome arrives at saveListener.
        accountSaver.saveMiddlewareAccount(account);
      }

      @Override
      public void onError (Throwable t){
        screen.hideLoading();
        errorHandler.handleError(t, view);
      }
    };
    saveListener = new AccountEditView.ErrorListener() {
      @Override
      public void onSuccess (){
        view.hideLoading();
        view.showMessage(R.string.account_add_success);
        view.finish();
      }

      @Override
      public void onError (Throwable t){
        view.hideLoading();
        errorHandler.handleError(t, view);
      }

      @Override
      public void onStart (){
      }
    };
  }

  @Override
  public void onCredentialsEntered (String email, String password){
    // The credentials are submitted before the verifier and saver listeners are attached, and all
    // three listeners are attached again on every call.
    authenticator.submit(email, password, authListener);
    accountVerifier.attachCallback(verifyListener);
    accountSaver.setErrorListener(saveListener);
    // start only when no operation is already running
    if (!(authenticator.isValid() || accountVerifier.isLoading() || accountSaver.isBusy())){
      // Any one of the three checks being true (authenticator valid, verifier loading, saver busy)
      // skips the loading indicator.
      authenticator.showLoading();
    }
  }

  @Override
  public void onActivityResult (int resultCode, Intent data){
    // A canceled result closes the screen; any other result code is treated as carrying a URI in
    // data, so data must not be null.
    if (resultCode == Activity.RESULT_CANCELED){
      navigator.close();
    } else {
      Uri uri = parseResultUri(data);
      authenticator.showMessage(uri.toString());
    }
  }

  @Override
  public void onDestroy (){
    authenticator.onDestroy();
    accountVerifier.onDestroy();
    accountSaver.onDestroy();
  }

  private Uri parseResultUri (Intent data){
    Uri uri = data.getData();
    // Forces respondWithHTML=false onto the returned URI before it is shown.
    uri = UriUtils.withQueryParameter(uri, "respondWithHTML", "false");
    return uri;
  }

  private void showError (String message){
    navigator.showError(message);
  }
}
