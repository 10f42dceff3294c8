/*
 * Backs the swipe settings with SettingsPreferences, which holds the stored action keys, and
 * PendingActionManager, which handles change notification. Both fields are @Inject targets and
 * stay null until injected; the constructor asks ServiceLocator to do that.
 */
package com.bravolio.mail.swipe;

import com.bravolio.mail.action.PendingActionManager;

import com.bravolio.mail.settings.SettingsPreferences;

import app.di.ServiceLocator;

import javax.inject.Inject;

public class SwipeStoreImpl implements SwipeStore {

    @Inject
    SettingsPreferences settings;

    @Inject
    PendingActionManager actionManager;

    public SwipeStoreImpl() {
        ServiceLocator.getInstance().injectSwipeTarget(this);
    }

    @Override
    public void setLeftAction(String leftAction) {
        settings.setSwipeLeft(leftAction);
    }

    @Override
    public void reset() {
        // Stores nothing; it only notifies the action manager's listeners.
        actionManager.notifyListeners();
    }

    @Override
    public String getRightAction() {
        return settings.getSwipeLeft();
    }

    @Override
    public void setRightAction(String rightAction) {
        settings.setSwipeRight(rightAction);
    }

    @Override
    public String getLeftAction() {
        return settings.getSwipeRight();
    }
}
