/*
 * Binds BaseItemViewHolder's view fields from a row layout by view id. Views that every layout
 * must provide use findRequired calls, which throw if the view is missing or has the wrong type.
 * All other views use findOptional calls, which leave the field null when the layout lacks them.
 * If the layout has an item_check_holder view, it gets a debouncing click listener that calls
 * onCheckBoxHolderClick. unbind only removes that listener.
 */
package com.bravolio.mail.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.bravolio.mobile.oxmail.R;

public class BaseItemViewHolder_ViewBinding implements Unbinder {

    /**
     * This reference is kept only so unbind can clear its listener; it stays null when the layout
     * has no item_check_holder.
     */
    private View checkBoxHolder;

    public BaseItemViewHolder_ViewBinding(final BaseItemViewHolder target, View source) {
        // These required views are used without null checks in BaseItemViewHolder, so a layout
        // missing one fails here during binding instead of later.
        target.metadataUnread = Utils.findRequiredViewAsType(source, R.id.metadata_unread, "field 'metadataUnread'", TextView.class);
        target.metadataFlagged = Utils.findRequiredViewAsType(source, R.id.metadata_flagged, "field 'metadataFlagged'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'date'", TextView.class);
        target.sender = Utils.findRequiredViewAsType(source, R.id.item_participant, "field 'sender'", TextView.class);
        target.answeredView = Utils.findRequiredViewAsType(source, R.id.mail_answered, "field 'answeredView'", ImageView.class);
        target.forwardedView = Utils.findRequiredViewAsType(source, R.id.mail_forwarded, "field 'forwardedView'", ImageView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.mail_answered_forwarded_space, "field 'space'", Space.class);
        target.attachmentView = Utils.findRequiredViewAsType(source, R.id.item_attachment, "field 'attachmentView'", ImageView.class);
        target.teaserView = Utils.findRequiredViewAsType(source, R.id.item_teaser, "field 'teaserView'", TextView.class);
        target.shimmerView = Utils.findRequiredViewAsType(source, R.id.item_teaser_shimmer, "field 'shimmerView'", LinearLayout.class);
        target.shimmerViewLineOne = Utils.findRequiredViewAsType(source, R.id.shimmer_line_one, "field 'shimmerViewLineOne'", LoaderTextView.class);
        target.shimmerViewLineTwo = Utils.findRequiredViewAsType(source, R.id.shimmer_line_two, "field 'shimmerViewLineTwo'", LoaderTextView.class);
        target.priorityHighView = Utils.findRequiredView(source, R.id.item_priority_high, "field 'priorityHighView'");
        target.priorityLowView = Utils.findRequiredView(source, R.id.item_priority_low, "field 'priorityLowView'");
        target.toGroup = Utils.findRequiredViewAsType(source, R.id.item_to, "field 'toGroup'", ViewGroup.class);
        // From here on the views are optional and may be null; this is why many BaseItemViewHolder
        // setters return early.
        target.subject = Utils.findOptionalViewAsType(source, R.id.item_subject, "field 'subject'", TextView.class);
        target.avatarHolder = Utils.findOptionalViewAsType(source, R.id.item_avatar_holder, "field 'avatarHolder'", FrameLayout.class);
        target.avatarView = Utils.findOptionalViewAsType(source, R.id.item_avatar, "field 'avatarView'", ImageView.class);
        target.initialsView = Utils.findOptionalViewAsType(source, R.id.item_avatar_initials, "field 'initialsView'", TextView.class);
        target.avatarCheckBox = Utils.findOptionalViewAsType(source, R.id.item_avatar_check, "field 'avatarCheckBox'", CheckBox.class);
        target.checkBox = Utils.findOptionalViewAsType(source, R.id.item_check, "field 'checkBox'", CheckBox.class);
        target.teaserBodyHolder = Utils.findOptionalViewAsType(source, R.id.item_teaser_body_holder, "field 'teaserBodyHolder'", ViewGroup.class);
        target.forwardReplyHolder = Utils.findOptionalViewAsType(source, R.id.forward_reply_holder, "field 'forwardReplyHolder'", ViewGroup.class);
        target.flaggedView = Utils.findOptionalViewAsType(source, R.id.item_flag, "field 'flaggedView'", ImageView.class);
        target.flaggedViewHolder = Utils.findOptionalViewAsType(source, R.id.item_flag_holder, "field 'flaggedViewHolder'", RelativeLayout.class);
        target.replyAllView = Utils.findOptionalViewAsType(source, R.id.reply_all, "field 'replyAllView'", ImageView.class);
        target.forwardView = Utils.findOptionalViewAsType(source, R.id.forward, "field 'forwardView'", ImageView.class);
        target.replyView = Utils.findOptionalViewAsType(source, R.id.reply, "field 'replyView'", ImageView.class);
        target.mailActionMenu = Utils.findOptionalViewAsType(source, R.id.item_overflow_holder, "field 'mailActionMenu'", RelativeLayout.class);
        target.toView = Utils.findOptionalViewAsType(source, R.id.item_to_text, "field 'toView'", TextView.class);
        target.attachmentsGroup = Utils.findOptionalViewAsType(source, R.id.mail_header_attachments_container, "field 'attachmentsGroup'", ViewGroup.class);
        target.attachmentText = Utils.findOptionalViewAsType(source, R.id.attachment_text, "field 'attachmentText'", TextView.class);
        target.bodyLoadingBar = Utils.findOptionalViewAsType(source, R.id.mail_body_progress_bar, "field 'bodyLoadingBar'", ProgressBar.class);
        target.errorGroup = Utils.findOptionalViewAsType(source, R.id.mail_body_error_group, "field 'errorGroup'", ViewGroup.class);
        target.errorIcon = Utils.findOptionalViewAsType(source, R.id.mail_body_error_icon, "field 'errorIcon'", ImageView.class);
        target.bodyExpander = Utils.findOptionalViewAsType(source, R.id.body_expander_chevron, "field 'bodyExpander'", ImageView.class);
        target.contactsContainer = Utils.findOptionalViewAsType(source, R.id.contacts_container, "field 'contactsContainer'", RelativeLayout.class);
        target.expander = Utils.findOptionalViewAsType(source, R.id.expander, "field 'expander'", LinearLayout.class);
        View view;
        // A plain findViewById lets this view be absent, which matches the @Optional on
        // onCheckBoxHolderClick.
        view = source.findViewById(R.id.item_check_holder);
        if (view != null) {
            checkBoxHolder = view;
            // ButterKnife's debouncing listener drops further clicks until it re-enables itself on
            // the next posted frame, so a fast double tap toggles the checkbox once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p2) {
                    target.onCheckBoxHolderClick();
                }
            });
        }
    }

    /**
     * The bound view fields are left as they are; only the click listener is removed.
     */
    @Override
    public void unbind() {
        if (checkBoxHolder != null) {
            checkBoxHolder.setOnClickListener(null);
        }
    }
}
