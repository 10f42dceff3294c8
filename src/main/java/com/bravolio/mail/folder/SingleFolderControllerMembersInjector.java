/*
 * Sets the presenter field of a SingleFolderController from a Provider; create builds the same
 * injector as the constructor.
 */
package com.bravolio.mail.folder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleFolderControllerMembersInjector implements MembersInjector<SingleFolderController> {
    private final Provider<SingleFolderContract> presenterProvider;

    public SingleFolderControllerMembersInjector(Provider<SingleFolderContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SingleFolderController> create(Provider<SingleFolderContract> presenterProvider) {
        return new SingleFolderControllerMembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(SingleFolderController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a new value from the provider, replacing the controller's presenter; a
        // null instance fails before the provider is asked.
        instance.presenter = presenterProvider.get();
    }
}
