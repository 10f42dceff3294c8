/*
 * Binds listView to the view with android.R.id.list inside the given root; a missing view or a
 * wrong type throws. unbind does nothing.
 */
package com.bravolio.mail.about;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutVersionFragment_ViewBinding implements Unbinder {
  public AboutVersionFragment_ViewBinding(AboutVersionFragment target, View source) {
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
