/*
 * Fills the presenter field of a FolderListController from a Provider, so the field is set from
 * outside the class; create is a static factory that builds the same injector as the constructor.
 */
package com.bravolio.mail.folder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderListControllerMembersInjector implements MembersInjector<FolderListController> {
    private final Provider<FolderContract> presenterProvider;

    public FolderListControllerMembersInjector(Provider<FolderContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FolderListController> create(Provider<FolderContract> presenterProvider) {
        return new FolderListControllerMembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(FolderListController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again and replaces any presenter the controller already
        // held.
        instance.presenter = presenterProvider.get();
    }
}
