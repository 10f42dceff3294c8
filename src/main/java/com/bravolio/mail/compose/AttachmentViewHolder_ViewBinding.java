/*
 * Looks up the attachment row's views by id, assigns them to the holder's fields and wires the
 * clear icon's click to onAttachmentClearClick; unbind clears those fields again.
 */
package com.bravolio.mail.compose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class AttachmentViewHolder_ViewBinding implements Unbinder {
    private View actionView;

    private AttachmentViewHolder target;

    public AttachmentViewHolder_ViewBinding(final AttachmentViewHolder target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the field when the view is missing or of
        // the wrong type.
        target.fileNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'fileNameView'", TextView.class);
        target.fileSizeView = Utils.findRequiredViewAsType(source, R.id.attachment_size, "field 'fileSizeView'", TextView.class);
        target.typeIcon = Utils.findRequiredViewAsType(source, R.id.attachment_icon, "field 'typeIcon'", ImageView.class);
        // One view serves both the closeIcon field and the click method, so it is found once and
        // then cast.
        View actionIcon = Utils.findRequiredView(source, R.id.attachment_action_icon, "field 'closeIcon' and method 'onAttachmentClearClick'");
        target.closeIcon = Utils.castView(actionIcon, R.id.attachment_action_icon, "field 'closeIcon'", ImageView.class);
        actionView = actionIcon;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap calls onAttachmentClearClick once.
        actionIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAttachmentClearClick();
            }
        });
    }

    @Override
    public void unbind() {
        AttachmentViewHolder target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fileNameView = null;
        target.fileSizeView = null;
        target.typeIcon = null;
        target.closeIcon = null;
    }
}
