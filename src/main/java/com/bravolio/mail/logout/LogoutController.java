/*
 * Connects a LogoutView to an injected LogoutPresenter. showDialog asks the view for confirmation.
 * confirmLogout shows progress and starts logout. On onConfirmed, the callback finishes the task's
 * activities and opens the injected next activity.
 */
package com.bravolio.mail.logout;

import android.app.Activity;

import app.di.ServiceLocator;

public class LogoutController {

    LogoutPresenter presenter;
    Class<? extends Activity> nextActivity;

    final LogoutView view;

    public LogoutController(LogoutView view) {
        // Injection runs before view is assigned, and fills presenter and nextActivity.
        ServiceLocator.getInstance().injectLogoutTarget3(this);
        this.view = view;
    }

    public void confirmLogout() {
        view.showProgress();
        presenter.logout(callback);
    }

    final LogoutPresenter.Callback callback = new LogoutPresenter.Callback() {
        // onCancelled does nothing here. LogoutManager calls it at the very start of logout, so
        // any work placed here would run before cleanup.
        @Override public void onCancelled() { }
        @Override public void onConfirmed() {
            view.finishAllActivities();
            view.openNextScreen();
        }
    };

    public Class<? extends Activity> getNextActivity() {
        return nextActivity;
    }

    public void showDialog() {
        view.showLogoutDialog();
    }

    public void close() {
        view.finish();
    }

}
