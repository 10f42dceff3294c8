/*
 * Binds AccountItemViewHolder's four views by id within the item view and can release them later.
 * The constructor stores the target and fills addressView, typeView, initialsView and avatarView.
 * Each lookup throws if its id is missing or the view has another type. unbind clears these fields
 * and the stored target.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class AccountItemViewHolder_ViewBinding implements Unbinder {
  private AccountItemViewHolder target;

  public AccountItemViewHolder_ViewBinding(AccountItemViewHolder target, View source) {
    this.target = target;
    target.addressView = Utils.findRequiredViewAsType(source, R.id.account_address, "field 'addressView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'typeView'", TextView.class);
    target.initialsView = Utils.findRequiredViewAsType(source, R.id.account_icon_initials, "field 'initialsView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'avatarView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountItemViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.addressView = null;
    target.typeView = null;
    target.initialsView = null;
    target.avatarView = null;
  }
}
