/*
 * One-shot task whose execution hands itself to the service locator for injection; handler is not
 * assigned elsewhere.
 */
package com.bravolio.mail.action;

import app.di.ServiceLocator;
import app.util.once.RunOnce;

public class FolderActionTask extends RunOnce {
    PushActionController handler;

    @Override
    protected void onExecute() {
        ServiceLocator.getInstance().injectActionTarget8(this);
    }
}
