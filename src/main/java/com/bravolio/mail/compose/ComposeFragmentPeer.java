/*
 * Fragment presenter that injects itself through the service locator on every getComposeModel
 * call, then returns the injected presenter host.
 */
package com.bravolio.mail.compose;

import app.di.ServiceLocator;

public class ComposeFragmentPeer extends ComposeFragmentPresenter {
  ComposePresenterHost presenter;

  public ComposeFragmentPeer(ComposeFragment self) {
    super(self);
  }

  @Override
  protected ComposeContract getComposeModel() {
    ServiceLocator.getInstance().injectComposeTarget6(this);
    return presenter;
  }
}
