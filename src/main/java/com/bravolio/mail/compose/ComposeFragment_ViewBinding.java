/*
 * Butter Knife binding that wires the compose screen's header views into fields of a
 * ComposeFragment. It routes clicks on the three recipient labels, the contact expander chevron
 * and the load-error button to fragment methods. The constructor first lets the base class bind
 * the shared mail-fragment views, then looks up every view here by id in the inflated source.
 * unbind works in this order: the fragment fields are nulled, the listeners are removed from the
 * views kept here, then the base binding is released. It may run only once.
 */
package com.bravolio.mail.compose;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mail.mail.BaseMailFragment_ViewBinding;
import com.bravolio.mobile.oxmail.R;

public class ComposeFragment_ViewBinding extends BaseMailFragment_ViewBinding {
  /**
   * Cleared by unbind and used to detect a second unbind.
   */
  private ComposeFragment target;

  /**
   * Views that got a click listener are kept, so unbind can still reach them after the fragment's
   * own fields are nulled.
   */
  private View toLabelView;

  private View ccLabelView;

  private View bccLabelView;

  private View contactExpanderView;

  private View errorButtonView;

  public ComposeFragment_ViewBinding(final ComposeFragment target, View source) {
    // Base bindings come first, so the shared fields exist before any listener set here can fire.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text only names the
    // field in that error.
    target.fromContainer = Utils.findRequiredView(source, R.id.from, "field 'fromContainer'");
    target.from = Utils.findRequiredViewAsType(source, R.id.from_spinner, "field 'from'", Spinner.class);
    // A view that both fills a field and takes a click is looked up once, cast with castView, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.to_label, "field 'toLabel' and method 'onToLabelClicked'");
    target.toLabel = Utils.castView(view, R.id.to_label, "field 'toLabel'", TextView.class);
    toLabelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous one, so a quick double tap calls onToLabelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToLabelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cc_label, "field 'ccLabel' and method 'onCcLabelClicked'");
    target.ccLabel = Utils.castView(view, R.id.cc_label, "field 'ccLabel'", TextView.class);
    ccLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCcLabelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcc_label, "field 'bccLabel' and method 'onBccLabelClicked'");
    target.bccLabel = Utils.castView(view, R.id.bcc_label, "field 'bccLabel'", TextView.class);
    bccLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBccLabelClicked();
      }
    });
    target.toChipContainer = Utils.findRequiredViewAsType(source, R.id.to_chip_container, "field 'toChipContainer'", ParticipantContainer.class);
    target.ccChipContainer = Utils.findRequiredViewAsType(source, R.id.cc_chip_container, "field 'ccChipContainer'", ParticipantContainer.class);
    target.bccChipContainer = Utils.findRequiredViewAsType(source, R.id.bcc_chip_container, "field 'bccChipContainer'", ParticipantContainer.class);
    target.toInput = Utils.findRequiredViewAsType(source, R.id.to_text, "field 'toInput'", ParticipantInput.class);
    target.ccInput = Utils.findRequiredViewAsType(source, R.id.cc_text, "field 'ccInput'", ParticipantInput.class);
    target.bccInput = Utils.findRequiredViewAsType(source, R.id.bcc_text, "field 'bccInput'", ParticipantInput.class);
    // The chevron is bound both as an ImageView field and as the trigger of handleContactExpander.
    view = Utils.findRequiredView(source, R.id.contact_expander_chevron, "field 'contactExpander' and method 'handleContactExpander'");
    target.contactExpander = Utils.castView(view, R.id.contact_expander_chevron, "field 'contactExpander'", ImageView.class);
    contactExpanderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleContactExpander();
      }
    });
    target.toContainer = Utils.findRequiredViewAsType(source, R.id.to, "field 'toContainer'", RelativeLayout.class);
    target.ccContainer = Utils.findRequiredViewAsType(source, R.id.cc, "field 'ccContainer'", RelativeLayout.class);
    target.bccContainer = Utils.findRequiredViewAsType(source, R.id.bcc, "field 'bccContainer'", RelativeLayout.class);
    target.subjectContainer = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subjectContainer'", RelativeLayout.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'subject'", EditText.class);
    target.attachmentsViewGroup = Utils.findRequiredViewAsType(source, R.id.compose_header_attachments_group, "field 'attachmentsViewGroup'", LinearLayout.class);
    target.attachmentCount = Utils.findRequiredViewAsType(source, R.id.attachment_text, "field 'attachmentCount'", TextView.class);
    target.attachmentsView = Utils.findRequiredViewAsType(source, R.id.compose_header_attachments, "field 'attachmentsView'", RecyclerView.class);
    target.composeProgress = Utils.findRequiredViewAsType(source, R.id.compose_progress_container, "field 'composeProgress'", RelativeLayout.class);
    target.composeHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'composeHeader'", RelativeLayout.class);
    // Bound only as a ViewGroup, so the layout may use any container type for the load-error
    // block.
    target.composeError = Utils.findRequiredViewAsType(source, R.id.compose_error_container_load, "field 'composeError'", ViewGroup.class);
    // The retry button is bound only for its click; the fragment gets no field for it, so
    // errorButtonView is the one reference left to clear its listener.
    view = Utils.findRequiredView(source, R.id.compose_error_button, "method 'retryStartCompose'");
    errorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryStartCompose();
      }
    });
  }

  @Override
  public void unbind() {
    ComposeFragment target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the fragment keeps no reference to the
    // unbound view tree.
    target.fromContainer = null;
    target.from = null;
    target.toLabel = null;
    target.ccLabel = null;
    target.bccLabel = null;
    target.toChipContainer = null;
    target.ccChipContainer = null;
    target.bccChipContainer = null;
    target.toInput = null;
    target.ccInput = null;
    target.bccInput = null;
    target.contactExpander = null;
    target.toContainer = null;
    target.ccContainer = null;
    target.bccContainer = null;
    target.subjectContainer = null;
    target.subject = null;
    target.attachmentsViewGroup = null;
    target.attachmentCount = null;
    target.attachmentsView = null;
    target.composeProgress = null;
    target.composeHeader = null;
    target.composeError = null;

    // The anonymous listeners hold the fragment, so they are detached from each kept view before
    // that view reference is dropped.
    toLabelView.setOnClickListener(null);
    toLabelView = null;
    ccLabelView.setOnClickListener(null);
    ccLabelView = null;
    bccLabelView.setOnClickListener(null);
    bccLabelView = null;
    contactExpanderView.setOnClickListener(null);
    contactExpanderView = null;
    errorButtonView.setOnClickListener(null);
    errorButtonView = null;

    // The base binding is released last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
