/*
 * A load request that returns the host found by asking the injected AutoDiscoveryClient about one
 * domain, with the secure flag given at construction.
 */
package com.bravolio.mail.onboarding;

import app.di.ServiceLocator;
import app.mail.autodiscovery.AutoDiscoveryClient;

import app.loader.LoadRequest;

public class DomainDiscoveryTask extends LoadRequest<String> {
    String domain;

    private boolean secure;

    public DomainDiscoveryTask(String domain, boolean secure) {
        // Injection runs before the domain and flag are assigned. load reads discoveryService, so
        // the field must be set by then.
        ServiceLocator.getInstance().injectOnboardingTarget6(this);
        this.domain = domain;
        this.secure = secure;
    }

    @Override
    public String load() throws Exception {
        return discoveryService.discover(domain, secure);
    }

    AutoDiscoveryClient discoveryService;
}
