/*
 * Wires the four view fields of a FolderTreeNodeViewHolder from an item view when constructed, and
 * clears them again in unbind. Unbind may run once; afterwards both the binding's target and the
 * holder's view fields are null.
 */
package com.bravolio.mail.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FolderTreeNodeViewHolder_ViewBinding implements Unbinder {
    private FolderTreeNodeViewHolder target;

public FolderTreeNodeViewHolder_ViewBinding(FolderTreeNodeViewHolder target, View source) {
    this.target = target;
    // The icon id comes from the butterknife R class and the other three from the app's R; each
    // lookup fails when the view is missing or has another type.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, com.bravolio.mobile.oxmail.R.id.item, "field 'item'", RelativeLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, com.bravolio.mobile.oxmail.R.id.name, "field 'nameView'", TextView.class);
    target.counterView = Utils.findRequiredViewAsType(source, com.bravolio.mobile.oxmail.R.id.unread, "field 'counterView'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderTreeNodeViewHolder target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iconView = null;
    target.item = null;
    target.nameView = null;
    target.counterView = null;
  }
}
