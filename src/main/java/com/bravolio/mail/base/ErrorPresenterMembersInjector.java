/*
 * Injects the DialogViewBinder into ErrorPresenter from a Provider that is fixed at construction.
 */
package com.bravolio.mail.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorPresenterMembersInjector implements MembersInjector<ErrorPresenter> {
    private final Provider<DialogViewBinder> binderProvider;

    public ErrorPresenterMembersInjector(final Provider<DialogViewBinder> binderProvider) {
        this.binderProvider = binderProvider;
    }

    public static MembersInjector<ErrorPresenter> create(final Provider<DialogViewBinder> binderProvider) {
        return new ErrorPresenterMembersInjector(binderProvider);
    }

    /**
     * A null instance throws; otherwise dialogBinder gets a fresh get() result on each call.
     */
    @Override
    public void injectMembers(final ErrorPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dialogBinder = binderProvider.get();
    }
}
