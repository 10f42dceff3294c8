/*
 * Sets FolderActivity's drawer, drawer panel and toolbar fields from the inflated view through
 * ButterKnife, and throws if any id is missing. unbind clears those fields again.
 */
package com.bravolio.mail.folder;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class FolderActivity_ViewBinding implements Unbinder {

    private FolderActivity activity;

        private FolderActivity target;

public FolderActivity_ViewBinding(FolderActivity activity, View source) {
        this.target = activity;

        this.activity = activity;
        activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
        activity.drawerContent = Utils.findRequiredView(source, R.id.content_frame_drawer, "field 'drawerContent'");
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    }

    @Override
    public void unbind() {
        FolderActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.drawerLayout = null;
        target.drawerContent = null;
        target.toolbar = null;
    }
}
