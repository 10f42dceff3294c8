/*
 * Sets the MailPluginRegistry field of InjectableFragment from a Provider. InjectableFragment
 * reads that field while collecting plugins in onAttach, so the field has to be set first.
 */
package com.bravolio.mail.base;

import app.plugins.MailPluginRegistry;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InjectableFragmentMembersInjector implements MembersInjector<InjectableFragment> {
    private final Provider<MailPluginRegistry> injectorProvider;

    public InjectableFragmentMembersInjector(final Provider<MailPluginRegistry> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    public static MembersInjector<InjectableFragment> create(final Provider<MailPluginRegistry> injectorProvider) {
        return new InjectableFragmentMembersInjector(injectorProvider);
    }

    /**
     * A null fragment throws before the Provider is called.
     */
    @Override
    public void injectMembers(final InjectableFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.injector = injectorProvider.get();
    }

    /**
     * Static single-field form: it skips the null check and uses the caller's Provider instead of
     * the stored one.
     */
    public static void injectInjector(final InjectableFragment instance, final Provider<MailPluginRegistry> injectorProvider) {
        instance.injector = injectorProvider.get();
    }
}
