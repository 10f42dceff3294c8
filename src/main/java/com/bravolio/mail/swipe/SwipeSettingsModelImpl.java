package com.bravolio.mail.swipe;

import app.di.ServiceLocator;

import javax.inject.Inject;

/**
 * This is a basic implementation of SwipeSettingsModel.
 *
 * It is a wrapper around SwipeStore.
 * SwipeStore is injected and used for any data operations.
 */
public class SwipeSettingsModelImpl implements SwipeSettingsModel {

    @Inject
    SwipeStore store;

    /**
     * The store is injected here, so every method after construction can rely on it being set.
     */
    public SwipeSettingsModelImpl() {
        ServiceLocator.getInstance().injectSwipeTarget2(this);
    }

    @Override
    public void setLeftAction(String leftAction) {
        store.setLeftAction(leftAction);
    }

    @Override
    public void reset() {
        store.reset();
    }

    @Override
    public String getRightAction() {
        return store.getRightAction();
    }

    @Override
    public void setRightAction(String rightAction) {
        store.setRightAction(rightAction);
    }

    @Override
    public String getLeftAction() {
        return store.getLeftAction();
    }
}
