/*
 * Binds the views of the mail detail layout to fields of MailFragment and wires its click
 * handlers, on top of the base fragment binding that the super constructor and super.unbind
 * handle. Views looked up with findRequiredView or findRequiredViewAsType make the constructor
 * throw if they are missing or of the wrong type. The three bottom-bar actions are looked up with
 * plain findViewById and get a listener only when the layout has them. Each view given a listener
 * is kept in a field so unbind can detach it. unbind may run once: it nulls every field it set on
 * the target, removes the listeners, and then lets the base class clear its own bindings.
 */
package com.bravolio.mail.mail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.bravolio.mobile.oxmail.R;

import org.apmem.tools.layouts.FlowLayout;

public class MailFragment_ViewBinding extends BaseMailFragment_ViewBinding {
  /**
   * This and the next three fields hold the views that got a click listener, so unbind can remove
   * it. The three bottom-bar fields stay null when the layout lacks that button.
   */
  private View replyAllView;

  private View forwardView;

  private View replyView;

  private View retryView;

  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MailFragment target;

  public MailFragment_ViewBinding(final MailFragment target, View source) {
    // The base class binds its own fields first, before this constructor fills in the MailFragment
    // fields.
    super(target, source);
    this.target = target;

    // The description string is only used in the exception message that names the field when the
    // id is missing or the type does not match.
    target.subjectView = Utils.findRequiredViewAsType(source, R.id.mail_header_subject, "field 'subjectView'", TextView.class);
    target.priorityView = Utils.findRequiredView(source, R.id.mail_header_priority, "field 'priorityView'");
    target.priorityHighView = Utils.findRequiredView(source, R.id.mail_header_priority_high, "field 'priorityHighView'");
    target.priorityLowView = Utils.findRequiredView(source, R.id.mail_header_priority_low, "field 'priorityLowView'");
    target.dateView = Utils.findRequiredViewAsType(source, R.id.mail_header_date, "field 'dateView'", TextView.class);
    target.fromViewDetails = Utils.findRequiredViewAsType(source, R.id.mail_header_from_details, "field 'fromViewDetails'", FlowLayout.class);
    target.fromView = Utils.findRequiredViewAsType(source, R.id.mail_header_from, "field 'fromView'", FlowLayout.class);
    target.toGroup = Utils.findRequiredViewAsType(source, R.id.mail_header_to_group, "field 'toGroup'", ViewGroup.class);
    target.toView = Utils.findRequiredViewAsType(source, R.id.mail_header_to, "field 'toView'", FlowLayout.class);
    target.toViewFolded = Utils.findRequiredViewAsType(source, R.id.mail_header_to_folded, "field 'toViewFolded'", ParticipantsLayout.class);
    target.ccGroup = Utils.findRequiredViewAsType(source, R.id.mail_header_cc_group, "field 'ccGroup'", ViewGroup.class);
    target.ccView = Utils.findRequiredViewAsType(source, R.id.mail_header_cc, "field 'ccView'", FlowLayout.class);
    target.ccViewFolded = Utils.findRequiredViewAsType(source, R.id.mail_header_cc_folded, "field 'ccViewFolded'", ParticipantsLayout.class);
    target.bccGroup = Utils.findRequiredViewAsType(source, R.id.mail_header_bcc_group, "field 'bccGroup'", ViewGroup.class);
    target.bccView = Utils.findRequiredViewAsType(source, R.id.mail_header_bcc, "field 'bccView'", FlowLayout.class);
    target.bccViewFolded = Utils.findRequiredViewAsType(source, R.id.mail_header_bcc_folded, "field 'bccViewFolded'", ParticipantsLayout.class);
    target.attachmentsGroup = Utils.findRequiredViewAsType(source, R.id.mail_header_attachments_group, "field 'attachmentsGroup'", ViewGroup.class);
    target.attachmentsView = Utils.findRequiredViewAsType(source, R.id.mail_header_attachments, "field 'attachmentsView'", ViewGroup.class);
    target.headerTopGroup = Utils.findRequiredViewAsType(source, R.id.mail_header_top_group, "field 'headerTopGroup'", RelativeLayout.class);
    target.expandParticipants = Utils.findRequiredViewAsType(source, R.id.mail_header_details, "field 'expandParticipants'", Button.class);
    target.loaderShimmerFrom = Utils.findRequiredViewAsType(source, R.id.shimmer_line_from, "field 'loaderShimmerFrom'", LoaderTextView.class);
    target.loaderShimmerTo = Utils.findRequiredViewAsType(source, R.id.shimmer_line_to, "field 'loaderShimmerTo'", LoaderTextView.class);
    target.loaderShimmerCC = Utils.findRequiredViewAsType(source, R.id.shimmer_line_cc, "field 'loaderShimmerCC'", LoaderTextView.class);
    target.loaderShimmerBcc = Utils.findRequiredViewAsType(source, R.id.shimmer_line_bcc, "field 'loaderShimmerBcc'", LoaderTextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.mail_header_flag, "field 'flag'", ImageView.class);
    target.mailFooterContainer = Utils.findRequiredViewAsType(source, R.id.mail_footer_container, "field 'mailFooterContainer'", ViewGroup.class);
    target.toLabel = Utils.findRequiredViewAsType(source, R.id.mail_header_to_label, "field 'toLabel'", TextView.class);
    View view;
    // bottomBar is looked up without a check, so it is null in layouts that have no bottom bar.
    target.bottomBar = source.findViewById(R.id.bottom_bar);
    view = source.findViewById(R.id.bottom_bar_reply_all);
    // castView passes a null view through as null, so replyAll stays null when the button is
    // absent. A view of a different type throws.
    target.replyAll = Utils.castView(view, R.id.bottom_bar_reply_all, "field 'replyAll'", RelativeLayout.class);
    if (view != null) {
      replyAllView = view;
      // Butterknife's debouncing listener drops further clicks, on this or any other debounced
      // view, until the main thread has handled the first one. This stops a double tap from
      // opening two composers.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.startReplyAll();
        }
      });
    }
    // From here on the header views are required again, as at the top, and the constructor throws
    // if any is missing.
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.mail_body_progress, "field 'progressContainer'", LinearLayout.class);
    target.initialsViewContainer = Utils.findRequiredViewAsType(source, R.id.mail_header_avatar_container, "field 'initialsViewContainer'", RelativeLayout.class);
    target.initialsView = Utils.findRequiredViewAsType(source, R.id.participant_avatar_initials, "field 'initialsView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.mail_header_avatar, "field 'avatarView'", ImageView.class);
    target.forwardLabel = Utils.findRequiredViewAsType(source, R.id.mail_header_forward, "field 'forwardLabel'", ImageView.class);
    target.replyLabel = Utils.findRequiredViewAsType(source, R.id.mail_header_reply, "field 'replyLabel'", ImageView.class);
    target.headerAttachmentView = Utils.findRequiredViewAsType(source, R.id.mail_header_attachment_group, "field 'headerAttachmentView'", RelativeLayout.class);
    target.attachmentInfo = Utils.findRequiredViewAsType(source, R.id.mail_header_attachment_info, "field 'attachmentInfo'", TextView.class);
    // Forward and reply are wired only when present and get no target field, unlike reply-all.
    view = source.findViewById(R.id.bottom_bar_forward);
    if (view != null) {
      forwardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.startForward();
        }
      });
    }
    view = source.findViewById(R.id.bottom_bar_reply);
    if (view != null) {
      replyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.startReply();
        }
      });
    }
    // Unlike the bottom bar, the retry button is required. Its description names the method it
    // triggers, not a field.
    view = Utils.findRequiredView(source, R.id.mail_body_error_retry, "method 'tryAgain'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryAgain();
      }
    });
  }

  @Override
  public void unbind() {
    MailFragment target = this.target;
    // A second unbind fails here instead of nulling fields of a target that may already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first; the local copy is then used to clear the
    // fragment's fields.
    this.target = null;

    target.subjectView = null;
    target.priorityView = null;
    target.priorityHighView = null;
    target.priorityLowView = null;
    target.dateView = null;
    target.fromViewDetails = null;
    target.fromView = null;
    target.toGroup = null;
    target.toView = null;
    target.toViewFolded = null;
    target.ccGroup = null;
    target.ccView = null;
    target.ccViewFolded = null;
    target.bccGroup = null;
    target.bccView = null;
    target.bccViewFolded = null;
    target.attachmentsGroup = null;
    target.attachmentsView = null;
    target.headerTopGroup = null;
    target.expandParticipants = null;
    target.loaderShimmerFrom = null;
    target.loaderShimmerTo = null;
    target.loaderShimmerCC = null;
    target.loaderShimmerBcc = null;
    target.flag = null;
    target.mailFooterContainer = null;
    target.toLabel = null;
    target.bottomBar = null;
    target.replyAll = null;
    target.progressContainer = null;
    target.initialsViewContainer = null;
    target.initialsView = null;
    target.avatarView = null;
    target.forwardLabel = null;
    target.replyLabel = null;
    target.headerAttachmentView = null;
    target.attachmentInfo = null;

    // These null checks mirror the optional lookups in the constructor, since each of these views
    // may never have been found.
    if (replyAllView != null) {
      replyAllView.setOnClickListener(null);
      replyAllView = null;
    }
    if (forwardView != null) {
      forwardView.setOnClickListener(null);
      forwardView = null;
    }
    if (replyView != null) {
      replyView.setOnClickListener(null);
      replyView = null;
    }
    // No null check is needed: the constructor always sets retryView or throws.
    retryView.setOnClickListener(null);
    retryView = null;

    // The base class is unbound last, after this class has cleared everything it set.
    super.unbind();
  }

}
