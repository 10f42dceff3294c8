package com.bravolio.mail.account;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.R;

public class AccountProvidersFragment_ViewBinding implements Unbinder {
  public AccountProvidersFragment_ViewBinding(AccountProvidersFragment target, View source) {
    // Binding throws if the layout has no matching ViewGroup, before any row is added.
    target.providersGroup = Utils.findRequiredViewAsType(source, R.id.content, "field 'providersGroup'", ViewGroup.class);
  }
}
