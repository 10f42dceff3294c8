package com.bravolio.mail.swipe;

/**
 *
 * This class is the data source for the SwipeSettingsFragment
 */
public interface SwipeSettingsModel {
    /**
     * Method to set the action on the left swipe option.
     */
    void setLeftAction(String leftAction);

    /**
     * In SwipeSettingsModelImpl this forwards to the store, which notifies the pending action
     * listeners.
     */
    void reset();

    /**
     * Method to get the selection value for swipe option on the right.
     */
    String getRightAction();

    /**
     * Method to set the action on the right swipe option.
     */
    void setRightAction(String rightAction);

    /**
     * Method to get the selection value for swipe option on the left.
     */
    String getLeftAction();
}
