package com.bravolio.mail.mail;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class BaseMailFragment_ViewBinding implements Unbinder {

    public BaseMailFragment_ViewBinding(BaseMailFragment baseMailFragment, View source) {
        baseMailFragment.headerView = (MailHeaderContainer) Utils.findRequiredViewAsType(source, R.id.mail_header, "field 'headerView'", MailHeaderContainer.class);
        baseMailFragment.errorGroup = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.mail_body_error_group, "field 'errorGroup'", ViewGroup.class);
        baseMailFragment.bodyProgressView = Utils.findRequiredView(source, R.id.mail_body_progress, "field 'bodyProgressView'");
        baseMailFragment.bodyProgressBarView = Utils.findRequiredView(source, R.id.mail_body_progress_bar, "field 'bodyProgressBarView'");
    }
}
