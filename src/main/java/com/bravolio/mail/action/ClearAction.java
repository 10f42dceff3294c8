/*
 * Pending action that clears one folder through the injected mail service. The constructor runs
 * injection and stores the folder id, and execute hands that id to clearFolder.
 */
package com.bravolio.mail.action;

import app.di.ServiceLocator;
import app.mail.api.MailService;

import javax.inject.Inject;

public class ClearAction extends PendingAction {

    @Inject
    MailService mailService;

    String folderId;

    protected ClearAction(ActionType type, String folderId) {
        super(type);
        // Injection has to happen in the constructor because execute uses mailService without any
        // other setup.
        ServiceLocator.getInstance().injectActionTarget24(this);
        this.folderId = folderId;
    }

    public static ClearAction create(String folderId) {
        return new ClearAction(ActionType.CLEAR, folderId);
    }

    @Override
    protected ActionResult execute() throws Exception {
        mailService.clearFolder(folderId);
        return new ActionResult(false);
    }

    public String getFolderId() {
        return folderId;
    }
}
