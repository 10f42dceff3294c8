package com.bravolio.mail.account;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

/**
 * Binds only the content and progress views used for snackbars and hideLoading.
 */
public class OAuthAccountAddFragment_ViewBinding implements Unbinder {
    public OAuthAccountAddFragment_ViewBinding(OAuthAccountAddFragment target, View source) {
        target.contentView = Utils.findRequiredViewAsType(source, R.id.account_add_content, "field 'contentView'", ViewGroup.class);
        target.progressView = Utils.findRequiredView(source, R.id.account_progress, "field 'progressView'");
    }
}
