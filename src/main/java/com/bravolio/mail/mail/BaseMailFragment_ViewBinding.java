/*
 * Fills the four ButterKnife-bound view fields of BaseMailFragment from a source view, and sets
 * them back to null on unbind.
 */
package com.bravolio.mail.mail;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class BaseMailFragment_ViewBinding implements Unbinder {

    private BaseMailFragment target;

    public BaseMailFragment_ViewBinding(BaseMailFragment baseMailFragment, View source) {
        this.target = baseMailFragment;
        // Each lookup throws when the ID is missing or the view has the wrong type. The message
        // names the affected field.
        baseMailFragment.headerView = Utils.findRequiredViewAsType(source, R.id.mail_header, "field 'headerView'", MailHeaderContainer.class);
        baseMailFragment.errorGroup = Utils.findRequiredViewAsType(source, R.id.mail_body_error_group, "field 'errorGroup'", ViewGroup.class);
        baseMailFragment.bodyProgressView = Utils.findRequiredView(source, R.id.mail_body_progress, "field 'bodyProgressView'");
        baseMailFragment.bodyProgressBarView = Utils.findRequiredView(source, R.id.mail_body_progress_bar, "field 'bodyProgressBarView'");
    }

    @Override
    public void unbind() {
        BaseMailFragment target = this.target;
        // unbind works only once: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headerView = null;
        target.errorGroup = null;
        target.bodyProgressView = null;
        target.bodyProgressBarView = null;
    }
}
