/*
 * Hooks an envelope list host provides for swipes, selection, animation and interaction.
 */
package com.bravolio.mail.folder;

public interface EnvelopeListCallbacks {
    void onSwipeDismissed();
    Long getSelectedId();
    void onEnterAnimationComplete();
    void onUserInteraction();
    boolean isSwipeEnabled();
}
