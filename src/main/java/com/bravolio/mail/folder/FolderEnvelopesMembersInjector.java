/*
 * Fills the four injected fields of a FolderEnvelopesController (listeners, actions, scheduler,
 * settings) from Dagger providers. The providers are captured once, through the constructor or the
 * static create factory. Each injectMembers call then asks every provider for a value, so whether
 * controllers share an instance depends on how each provider is bound.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.settings.SettingsPreferences;

import app.queue.SimpleQueueWorker;
import app.state.StateDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderEnvelopesMembersInjector implements MembersInjector<FolderEnvelopesController> {
    public FolderEnvelopesMembersInjector(Provider<StateDispatcher<FolderEnvelopesController.LoadType>> provider,
                                          Provider<PendingActionManager> provider2,
                                          Provider<SimpleQueueWorker> provider3,
                                          Provider<SettingsPreferences> provider4) {
        this.listenersProvider = provider;
        this.actionProvider = provider2;
        this.loaderProvider = provider3;
        this.settingsProvider = provider4;
    }

    public static MembersInjector<FolderEnvelopesController> create(
            Provider<StateDispatcher<FolderEnvelopesController.LoadType>> provider,
            Provider<PendingActionManager> provider2,
            Provider<SimpleQueueWorker> provider3,
            Provider<SettingsPreferences> provider4) {
        return new FolderEnvelopesMembersInjector(provider, provider2, provider3, provider4);
    }

    private final Provider<StateDispatcher<FolderEnvelopesController.LoadType>> listenersProvider;
    private final Provider<PendingActionManager> actionProvider;
    private final Provider<SimpleQueueWorker> loaderProvider;
    private final Provider<SettingsPreferences> settingsProvider;

    /**
     * The controller's loader field is never assigned here; only the four fields below are set.
     */
    @Override
    public void injectMembers(FolderEnvelopesController folderController) {
        if (folderController != null) {
            folderController.listeners = listenersProvider.get();
            folderController.actions = actionProvider.get();
            // loaderProvider feeds the scheduler field, which runs the query, filter and
            // folder-update tasks.
            folderController.scheduler = loaderProvider.get();
            folderController.settings = settingsProvider.get();
            return;
        }
        // Only a non-null controller reaches the assignments above, which return early; a null
        // target ends here with an exception.
        throw new NullPointerException("Cannot inject members into a null reference");

    }
}
