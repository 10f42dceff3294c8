/*
 * Drives the server-entry onboarding screen. submitMail binds the callback under the SERVER mode,
 * checks the mail with the injected EmailValidator, and checks that the server is a web URL using
 * https. Only then does it ask the interactor, on the activity, to save the server. The callback
 * turns the result into dialogs or error views. A failure that may stem from a missing trailing
 * slash is retried once with the slash added, using the domain field that submitMail shares with
 * the callback. onShown and onDestroy release the interactor bindings.
 */
package com.bravolio.mail.onboarding;

import com.bravolio.mail.compose.EmailValidator;

import app.di.ServiceLocator;
import app.mail.BackendException;
import app.util.CacheKeys;
import app.util.ServiceUrlValidator;
import app.util.TextFilter;

import java.net.HttpURLConnection;

import org.apache.commons.lang3.StringUtils;

public class OnboardingWithServerPresenter implements ServerFragmentPresenter {
    OnboardingInteractor accountService;
    EmailValidator mailboxRepository;
    OnboardingInteractor.OnboardingCallback callback;
    ServiceUrlValidator allowedDomains;

    ServerFragmentView view;
    /**
     * Last server string entered. submitMail writes it, and the callback's handleError reads it
     * and may rewrite it with a trailing slash.
     */
    String domain;

    public OnboardingWithServerPresenter(ServerFragmentView serverView) {
        ServiceLocator.getInstance().injectOnboardingTarget3(this);
        this.view = serverView;

        callback = new OnboardingInteractor.OnboardingCallback() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(final boolean serverExists) {
                // Showing dialog 2 is given hideProgress to run, so the progress indicator is
                // hidden by that dialog flow.
                Runnable runnable = view::hideProgress;

                view.showDialog(2, runnable);
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onRetryableError(final Throwable error) {
                // The mapping runs only after the view's current dialog is dismissed. Its order
                // matters: gone or invalid errors are dropped silently. Argument errors and 404 go
                // to handleError before the generic backend check, and 503 and 403 get their own
                // messages. Any other backend error shows a server error, and any non-backend
                // error shows an unknown error.
                Runnable runnable = () -> {
                    if (BackendException.isGoneOrInvalid(error)) {
                        return;
                    }
                    if (error instanceof IllegalArgumentException) {
                        handleError(error);
                    } else if (BackendException.isServiceUnavailable(error)) {
                        // 503 Service Unavailable
                        view.showMaintenanceError();
                    } else if (BackendException.hasStatus(error, HttpURLConnection.HTTP_FORBIDDEN)) {
                        // 403 Forbidden
                        view.showBlacklistedServerError();
                    } else if (BackendException.hasStatus(error, HttpURLConnection.HTTP_NOT_FOUND)) {
                        handleError(error);
                    } else if (BackendException.isBackendException(error)) {
                        view.showServerError();
                    } else {
                        view.showUnknownError();
                    }
                };

                view.runAfterDismiss(runnable);
            }

            private void handleError(Throwable error) {
                // Without a trailing slash, the first failure retries: for a domain d, d followed
                // by "/" is saved instead. A second failure of the same kind then has the slash
                // and shows the invalid-address or not-supported error.
                if (!hasTrailingSlash()) {
                    domain = appendTrailingSlash();
                    view.runOnActivity(() -> {
                        accountService.saveServer(domain);
                    });
                } else if (error instanceof IllegalArgumentException) {
                    view.showInvalidAddressError();
                } else if (BackendException.hasStatus(error, HttpURLConnection.HTTP_NOT_FOUND)) {
                    view.showNotSupportedError();
                }
            }

            private String appendTrailingSlash() {
                // appendIfMissing leaves a domain that already ends with "/" as it is, so the
                // retry never adds a second slash.
                return StringUtils.appendIfMissing(domain, "/");
            }

            private boolean hasTrailingSlash() {
                return StringUtils.endsWith(domain, "/");
            }
        };
    }

    @Override
    public boolean submitMail() {
        // The callback is bound anew on each submit; onShown and onDestroy unbind it under the
        // same mode.
        accountService
                .bind(callback, OnboardingInteractorImpl.OnboardingMode.SERVER);

        String mail = view.getMail();

        // The server is checked only when the mail passes the filter, so an invalid mail shows
        // only the mail error.
        if (TextFilter.matchesFilter(mail, mailboxRepository)) {
            domain = view.getServer();

            if (!CacheKeys.isWebUrl(domain, allowedDomains)) {
                // Provided string is not a valid URL.
                view.showInvalidAddressError();
            } else {
                // The mail is set and the selection announced before the save is posted to the
                // activity. The save itself runs through runOnActivity.
                if (CacheKeys.isHttps(domain)) {
                    view.setMail(mail);
                    view.onServerSelected(mail);
                    view.runOnActivity(() -> accountService.saveServer(domain));
                } else { // insecure schema (not https)
                    view.showInsecureAddressError();
                }
            }
        } else {
            view.showInvalidMailError();
        }
        // submitMail returns false on every path; results arrive through the callback.
        return false;
    }

    @Override
    public void onInputChanged() {
        String mail = view.getMail();
        String server = view.getServer();

        // isEmpty does not trim, so a server of only spaces still enables Next.
        if (mail == null || mail.isEmpty() || server == null || server.isEmpty()) {
            view.disableNext();
        } else {
            view.enableNext();
        }
    }

    @Override
    public void onShown() {
        // Unbinding AUTODISCOVERY as well keeps a discovery started elsewhere from reporting into
        // this screen.
        accountService.unbind(OnboardingInteractorImpl.OnboardingMode.SERVER);
        // Also unbind any pending discovery process
        accountService.unbind(OnboardingInteractorImpl.OnboardingMode.AUTODISCOVERY);
    }

    @Override
    public void onDestroy() {
        accountService.unbind(OnboardingInteractorImpl.OnboardingMode.SERVER);
    }

    @Override
    public void startDiscovery() { }
}
