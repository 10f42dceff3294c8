/*
 * Attaches the providers container of AccountProvidersFragment by its content id, and detaches it
 * on unbind, throwing if unbind runs twice.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.R;

public class AccountProvidersFragment_ViewBinding implements Unbinder {
  private AccountProvidersFragment target;

  public AccountProvidersFragment_ViewBinding(AccountProvidersFragment target, View source) {
    this.target = target;
    // The required lookup throws if the layout has no such ViewGroup, so binding fails before
    // showProviders can use the container.
    target.providersGroup = Utils.findRequiredViewAsType(source, R.id.content, "field 'providersGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AccountProvidersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.providersGroup = null;
  }
}
