/*
 * Loads the mail manifest in the background and reports the LOAD step to a shared state holder.
 * load marks the step loading and queues a ManifestLoadTask. A result stores one manifest flag and
 * marks success; an error records a failure.
 */
package com.bravolio.mail.onboarding;

import com.bravolio.mail.rto.ManifestRto;

import app.di.ServiceLocator;
import app.queue.ConnectionAwareWorker;
import d.j.a.sync.ThrowingSubscriber;

import app.state.StateDispatcher;

public class ManifestPresenter {
    public enum ManifestStep {
        LOAD;
    }

    StateDispatcher<ManifestStep> stateHolder;
    ConnectionAwareWorker      manifestService;

    /**
     * Holds the manifest's allow-only-username-for-login flag, not whether loading finished. It
     * stays false until a load succeeds, and an error leaves it unchanged.
     */
    boolean manifestLoaded;

    public ManifestPresenter() {
        ServiceLocator.getInstance().injectOnboardingTarget2(this);
    }

    public StateDispatcher<ManifestStep> getStateHolder() {
        return stateHolder;
    }

    public boolean isManifestLoaded() {
        return manifestLoaded;
    }

    public void load() {
        stateHolder.markLoading(ManifestStep.LOAD);

        manifestService.load(new ManifestLoadTask())
                .subscribe(new ThrowingSubscriber<ManifestRto>() {
                    @Override
                    public void onError(Throwable e) {
                        stateHolder.fail(ManifestStep.LOAD, e);
                    }

                    @Override
                    public void onNext(ManifestRto rto) {
                        // The flag is set before markSuccess, so isManifestLoaded already returns
                        // the new value when success is signalled.
                        manifestLoaded = rto.isAllowOnlyUsernameForLogin();

                        stateHolder.markSuccess(ManifestStep.LOAD);
                    }
                });
    }
}
