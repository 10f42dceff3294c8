/*
 * Turns a throwable from an account operation into a single view message. handleErrorWithRetry
 * logs the error and then tests the conditions in a fixed priority order, and the first match
 * decides what is shown. Structured error payloads go through the translator, whose text wins over
 * the payload's raw message. handleError takes the same path with no retry action, which rules out
 * the retry-dependent warnings.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.rto.ErrorRto;
import com.bravolio.mail.rto.MiddlewareErrorRto;

import app.mail.BackendException;
import app.di.ServiceLocator;

import java.net.HttpURLConnection;

import timber.log.Timber;

public class AccountErrorHandler implements ErrorHandler {
  AccountMessageTranslator messageTranslator;

  public AccountErrorHandler (){
    ServiceLocator.getInstance().injectAccountTarget7(this);
  }

  /**
   * The translated text wins, then the raw error text, and only when both are null is the invalid
   * error shown. A warning with no retry falls to a plain validation error; for example,
   * warning=true with retry=null calls showValidationError(message).
   */
  private void showMessage (String code, String error, boolean warning, BaseView view, Runnable retry){
    String message = messageTranslator.translateMessage(code, warning);
    if (message == null){
      message = error;
    }
    if (message == null){
      view.showInvalidError();
    } else if (warning && retry != null){
      view.showValidationWarning(message, retry);
    } else {
      view.showValidationError(message);
    }
  }

  private void handleErrorRto (ErrorRto error, BaseView view, Runnable retry){
    // The payload counts as a warning when it carries the "WARNING" category.
    showMessage(error.getCode(), error.getMessage(), error.hasCategory("WARNING"), view, retry);
  }

  private void handleMiddlewareError (MiddlewareErrorRto error, BaseView view, Runnable retry){
    showMessage(error.getCode(), error.getError(), error.isWarning(), view, retry);
  }

  @Override
  public void handleError (Throwable error, BaseView view){
    handleErrorWithRetry(error, view, null);
  }

  @Override
  public void handleErrorWithRetry (Throwable error, BaseView view, Runnable retry){
    Timber.e(error);
    // Gone-or-invalid errors are only logged, and nothing is shown.
    if (BackendException.isGoneOrInvalid(error)){
      // nothing to show for this error
    } else if (BackendException.isMalformedResponse(error)){
      view.showOfflineError();
    } else if (BackendException.isServiceUnavailable(error)){
      view.showMaintenanceError();
    } else if ((BackendException.hasCode(error, 11) || error instanceof AccountLoader.AccountAlreadyExistsException) && retry != null){
      view.showInsecureWarning(retry);
    } else if (BackendException.hasCode(error, 10)){
      view.showDuplicateError();
    } else if (BackendException.hasCode(error, 8) || BackendException.hasCode(error, 9)){
      view.showServerError();
    } else if (BackendException.hasErrorRto(error)){
      handleErrorRto(BackendException.getErrorRto(error), view, retry);
    } else if (BackendException.hasMiddlewareError(error)){
      handleMiddlewareError(BackendException.getMiddlewareError(error), view, retry);
    } else if (BackendException.hasStatus(error, HttpURLConnection.HTTP_BAD_REQUEST)){
      view.showInvalidError();
    } else if (BackendException.hasStatusCode(error)){
      view.showServerError();
    } else if (BackendException.isBackendException(error)){
      view.showConnectionError();
    } else {
      view.showGenericError();
    }
  }
}
