/*
 * ButterKnife binding that fills OAuthAccountAddFragment's content and progress views, throwing if
 * either id is absent from the layout.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class OAuthAccountAddFragment_ViewBinding implements Unbinder {
    private OAuthAccountAddFragment target;

    public OAuthAccountAddFragment_ViewBinding(OAuthAccountAddFragment target, View source) {
        this.target = target;
        target.contentView = Utils.findRequiredViewAsType(source, R.id.account_add_content, "field 'contentView'", ViewGroup.class);
        target.progressView = Utils.findRequiredView(source, R.id.account_progress, "field 'progressView'");
    }

    @Override
    public void unbind() {
        // unbind nulls the target first, so a second call fails with IllegalStateException.
        OAuthAccountAddFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.contentView = null;
        target.progressView = null;
    }
}
