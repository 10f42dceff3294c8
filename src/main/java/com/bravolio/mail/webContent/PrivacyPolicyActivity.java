/*
 * Shows the "privacy_policy" asset folder and posts a "PrivacyPolicyPage" TextHolder to the event
 * bus on every resume.
 */
package com.bravolio.mail.webContent;

import app.events.TextHolder;

public class PrivacyPolicyActivity extends WebContentActivity {

  @Override
  protected String getFolderName() {
    return "privacy_policy";
  }

  @Override
  public void onResume() {
    super.onResume();
    eventBus.post(new TextHolder("PrivacyPolicyPage"));
  }
}
