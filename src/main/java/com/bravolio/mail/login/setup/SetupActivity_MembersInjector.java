/*
 * Fills SetupActivity's flow field from a SetupFlow provider. The field is package-private, and
 * this class in the same package assigns it directly, so making it private breaks compilation.
 */
package com.bravolio.mail.login.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
    private final Provider<SetupFlow> flowProvider;

    public SetupActivity_MembersInjector(Provider<SetupFlow> flowProvider) {
        this.flowProvider = flowProvider;
    }

    public static MembersInjector<SetupActivity> create(Provider<SetupFlow> flowProvider) {
        return new SetupActivity_MembersInjector(flowProvider);
    }

    @Override
    public void injectMembers(SetupActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Calls get() once per injection, and only after the null check above, which throws
            // before any provider is touched.
            instance.flow = flowProvider.get();
        }
    }
}
