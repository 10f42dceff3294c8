/*
 * Runs a loader on a background queue worker and reports its progress through a state dispatcher.
 * The constructor calls the service locator's injection, and buildState and buildService are not
 * assigned anywhere else in the class. startBuild marks BUILD as loading and hands a
 * FolderTreeLoader to the worker; when the worker emits an ActionView, the view is stored and
 * BUILD is marked successful. Callers read getResult after success and call reset to clear both
 * the state and the stored view.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

import app.di.ServiceLocator;
import app.queue.DefaultQueueWorker;
import d.j.a.sync.ThrowingSubscriber;

import app.state.StateDispatcher;

import java.util.Collection;
import java.util.List;

public class BuildController {
    StateDispatcher<BuildState> buildState;
    DefaultQueueWorker buildService;
    ActionView result;

    public BuildController() {
        ServiceLocator.getInstance().injectActionTarget19(this);
    }

    public void startBuild(List<Long> targetFolders, Collection<Folder> sourceFolders, List<AccountDto> accountDtos, boolean applyChanges) {
        buildState.markLoading(BuildState.BUILD);
        FolderTreeLoader loader = new FolderTreeLoader(targetFolders, sourceFolders, accountDtos, applyChanges);
        buildService.load(loader).subscribe(new ThrowingSubscriber<ActionView>() {
            @Override
            public void onNext(ActionView result) {
                // Stored before markSuccess so anything reacting to the success state can already
                // read getResult.
                BuildController.this.result = result;
                buildState.markSuccess(BuildState.BUILD);
            }
        });
    }

    public void reset() {
        buildState.resetContext(BuildState.BUILD);
        result = null;
    }

    public StateDispatcher<BuildState> getBuildState() {
        return buildState;
    }

    public ActionView getResult() {
        return result;
    }

    public enum BuildState {
        BUILD,
    }

}
