/*
 * Binds and clears the toolbar field of a BackActivity. The constructor fails if the view is
 * missing from source or has another type. unbind nulls the field and may run only once; a second
 * call throws IllegalStateException.
 */
package com.bravolio.mail.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

/**
 * ButterKnife view binding for BackActivity
 */
public class BackActivity_ViewBinding implements Unbinder {
  private BackActivity target;

  public BackActivity_ViewBinding(BackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
