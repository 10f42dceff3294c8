package com.bravolio.mail.swipe;

/**
 * The SwipeStore interface acts as the data store for SwipeSettings.
 *
 * It provides the method to persist and retrieve the swipe settings data.
 * The SwipeSettings screen is bound to a SwipeSettingsModel that will communicate with this data store to synchronize any changes made.
 */
public interface SwipeStore {

    void setLeftAction(String leftAction);

    void reset();

    String getRightAction();

    void setRightAction(String rightAction);

    String getLeftAction();
}
