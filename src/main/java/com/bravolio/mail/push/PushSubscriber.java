package com.bravolio.mail.push;

/**
 * Submits a new push token to the server.
 *
 */
public interface PushSubscriber
{

  /**
   * Stop listening to task state changes.
   */
  void unregister();

  /**
   * Transmits the currently saved push token to the server.
   */
  void resubscribe();

  /**
   * Start listening to task state changes to ensure transmission of the push token.
   */
  void register();
}
