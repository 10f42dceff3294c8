/*
 * Binds the pager activity's root view, progress view and ViewPager by id after the base class has
 * bound its own fields; each lookup is required, so a layout lacking any of these ids fails at
 * bind time.
 */
package com.bravolio.mail.conversation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.bravolio.mail.activity.BackActivity_ViewBinding;
import com.bravolio.mobile.oxmail.R;

public class FolderPagerActivity_ViewBinding extends BackActivity_ViewBinding {
    private FolderPagerActivity target;

    public FolderPagerActivity_ViewBinding(FolderPagerActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
        target.pagerProgress = Utils.findRequiredView(source, R.id.pager_progress, "field 'pagerProgress'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    }
}
