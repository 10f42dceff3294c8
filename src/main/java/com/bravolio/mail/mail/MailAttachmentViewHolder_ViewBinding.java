/*
 * Fills the eleven ButterKnife-bound view fields of MailAttachmentViewHolder from the row view,
 * and clears them on unbind.
 */
package com.bravolio.mail.mail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class MailAttachmentViewHolder_ViewBinding implements Unbinder {

    private MailAttachmentViewHolder target;

    public MailAttachmentViewHolder_ViewBinding(MailAttachmentViewHolder mailAttachmentViewHolder, View source) {
        this.target = mailAttachmentViewHolder;
        // Each typed lookup throws when the ID is absent or the view is not of the given class.
        // The error message names the field, which helps trace a layout that lacks a view.
        mailAttachmentViewHolder.titleView = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleView'", TextView.class);
        mailAttachmentViewHolder.attachmentSizeView = Utils.findRequiredViewAsType(source, R.id.attachment_size, "field 'attachmentSizeView'", TextView.class);
        mailAttachmentViewHolder.attachmentProgress = Utils.findRequiredViewAsType(source, R.id.attachment_progress, "field 'attachmentProgress'", ProgressBar.class);
        mailAttachmentViewHolder.waitingContainer = Utils.findRequiredViewAsType(source, R.id.waiting_container, "field 'waitingContainer'", RelativeLayout.class);
        mailAttachmentViewHolder.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", RelativeLayout.class);
        mailAttachmentViewHolder.waitingIcon = Utils.findRequiredViewAsType(source, R.id.attachment_waiting_icon, "field 'waitingIcon'", ImageView.class);
        mailAttachmentViewHolder.typeIcon = Utils.findRequiredViewAsType(source, R.id.attachment_icon, "field 'typeIcon'", ImageView.class);
        mailAttachmentViewHolder.options = Utils.findRequiredViewAsType(source, R.id.attachment_options_icon, "field 'options'", ImageView.class);
        mailAttachmentViewHolder.downloadText = Utils.findRequiredViewAsType(source, R.id.status_download, "field 'downloadText'", TextView.class);
        mailAttachmentViewHolder.attachmentTextContainer = Utils.findRequiredViewAsType(source, R.id.attachment_text_container, "field 'attachmentTextContainer'", LinearLayout.class);
        // attachmentRoot is looked up without a type check, because the field is a plain View.
        mailAttachmentViewHolder.attachmentRoot = Utils.findRequiredView(source, R.id.attachment_root, "field 'attachmentRoot'");
    }

    @Override
    public void unbind() {
        MailAttachmentViewHolder target = this.target;
        // A second unbind throws, because the target reference is cleared before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleView = null;
        target.attachmentSizeView = null;
        target.attachmentProgress = null;
        target.waitingContainer = null;
        target.progressContainer = null;
        target.waitingIcon = null;
        target.typeIcon = null;
        target.options = null;
        target.downloadText = null;
        target.attachmentTextContainer = null;
        target.attachmentRoot = null;
    }
}
