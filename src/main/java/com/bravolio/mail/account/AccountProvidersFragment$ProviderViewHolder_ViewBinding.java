package com.bravolio.mail.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountProvidersFragment$ProviderViewHolder_ViewBinding implements Unbinder {
  /**
   * Both views must be in the row layout; ButterKnife throws if either is missing or of another
   * type.
   */
  public AccountProvidersFragment$ProviderViewHolder_ViewBinding(AccountProvidersFragment.ProviderViewHolder target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, com.bravolio.mobile.oxmail.R.id.name, "field 'nameView'", TextView.class);
  }
}
