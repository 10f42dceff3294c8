/*
 * Shows the "terms_conditions" asset folder and posts a "TermsConditionsPage" TextHolder to the
 * event bus on every resume.
 */
package com.bravolio.mail.webContent;

import app.events.TextHolder;

public class TermsAndConditionsActivity extends WebContentActivity {

  @Override
  protected String getFolderName() {
    return "terms_conditions";
  }

  @Override
  public void onResume() {
    super.onResume();
    eventBus.post(new TextHolder("TermsConditionsPage"));
  }
}
