/*
 * Runs one background discovery for a mail domain and reports its progress to a shared state
 * holder. discover marks the DISCOVERY step loading, then queues a DomainDiscoveryTask built from
 * the domain and the injected secure flag. On a result it stores the host and marks success; on an
 * error it records a failure. The constructor hands the instance to the service locator, and the
 * companion members injector fills stateHolder, discoveryService and secure.
 */
package com.bravolio.mail.onboarding;

import app.di.ServiceLocator;
import app.queue.ConnectionAwareWorker;
import d.j.a.sync.ThrowingSubscriber;

import app.state.StateDispatcher;

public class DomainDiscoveryPresenter {
    public enum DiscoveryStep {
        DISCOVERY;
    }

    StateDispatcher<DiscoveryStep> stateHolder;
    ConnectionAwareWorker discoveryService;
    String discoveredHost;

    Boolean secure;

    public DomainDiscoveryPresenter() {
        ServiceLocator.getInstance().injectOnboardingTarget5(this);
    }

    public StateDispatcher<DiscoveryStep> getStateHolder() {
        return stateHolder;
    }

    public String getDiscoveredHost() {
        return discoveredHost;
    }

    public void discover(String domain) {
        stateHolder.markLoading(DiscoveryStep.DISCOVERY);

        // secure is a Boolean unboxed into the task's boolean parameter, so a null injected value
        // throws NullPointerException here.
        discoveryService.load(new DomainDiscoveryTask(domain, secure))
                .subscribe(new ThrowingSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        stateHolder.fail(DiscoveryStep.DISCOVERY, e);
                    }

                    @Override
                    public void onNext(String host) {
                        // The host is stored before markSuccess, so getDiscoveredHost already
                        // returns it when success is signalled.
                        discoveredHost = host;
                        stateHolder.markSuccess(DiscoveryStep.DISCOVERY);
                    }
                });
    }
}
