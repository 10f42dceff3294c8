/*
 * Shows the "help" asset folder and posts a "HelpPage" TextHolder to the event bus on every
 * resume.
 */
package com.bravolio.mail.webContent;

import app.events.TextHolder;

public class HelpActivity extends WebContentActivity {
  @Override
  protected String getFolderName() {
    return "help";
  }

  @Override
  public void onResume() {
    super.onResume();
    eventBus.post(new TextHolder("HelpPage"));
  }
}
