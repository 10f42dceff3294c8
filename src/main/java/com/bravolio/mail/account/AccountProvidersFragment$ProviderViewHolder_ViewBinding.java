/*
 * Attaches the icon view and the name view of one provider row to a ProviderViewHolder, and
 * detaches them again on unbind.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountProvidersFragment$ProviderViewHolder_ViewBinding implements Unbinder {
  private AccountProvidersFragment.ProviderViewHolder target;

  public AccountProvidersFragment$ProviderViewHolder_ViewBinding(AccountProvidersFragment.ProviderViewHolder target, View source) {
    this.target = target;
    // The required lookup fails with an exception naming the field when the id is missing from the
    // row or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, com.bravolio.mobile.oxmail.R.id.name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountProvidersFragment.ProviderViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first unbind clears the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageView = null;
    target.nameView = null;
  }
}
