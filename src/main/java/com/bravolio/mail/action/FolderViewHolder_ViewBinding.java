/*
 * Binds FolderViewHolder's icon and name by looking both up in the source view as required views,
 * and unbind nulls them again.
 */
package com.bravolio.mail.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FolderViewHolder_ViewBinding implements Unbinder {
        private FolderViewHolder target;

public FolderViewHolder_ViewBinding(FolderViewHolder target, View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.bravolio.mobile.oxmail.R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        FolderViewHolder target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.icon = null;
        target.name = null;
    }
}
