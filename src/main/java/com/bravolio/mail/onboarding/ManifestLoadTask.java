/*
 * A load request that fetches the mail manifest through the injected MailService.
 * ManifestPresenter queues it.
 */
package com.bravolio.mail.onboarding;

import com.bravolio.mail.rto.ManifestRto;

import app.di.ServiceLocator;
import app.mail.api.MailService;

import app.loader.LoadRequest;

public class ManifestLoadTask extends LoadRequest<ManifestRto> {
    public ManifestLoadTask() {
        ServiceLocator.getInstance().injectOnboardingTarget4(this);
    }

    @Override
    public ManifestRto load() throws Exception {
        return manifestService.getManifest();
    }

    MailService manifestService;
}
