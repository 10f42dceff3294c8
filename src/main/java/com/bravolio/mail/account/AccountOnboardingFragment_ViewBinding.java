/*
 * Wires AccountOnboardingFragment's views and click handlers by id and releases them later. The
 * constructor fills nine view fields. It keeps the four clickable views (add, finish, show-all and
 * retry) in private fields, each with a DebouncingOnClickListener that calls the matching fragment
 * method. unbind clears the fragment's fields, then removes each listener and drops the stored
 * views, so the old view tree no longer calls the fragment.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class AccountOnboardingFragment_ViewBinding implements Unbinder {
  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View addButtonView;

  private View finishButtonView;

  private View showAllButtonView;

  private View errorButtonView;

  private AccountOnboardingFragment target;

  public AccountOnboardingFragment_ViewBinding(final AccountOnboardingFragment target,
      View source) {
    this.target = target;
    // Reused for each lookup that needs both a field and a click handler.
    View view;
    target.progressOverlayView = Utils.findRequiredViewAsType(source, R.id.login_onboarding_progress_overlay, "field 'progressOverlayView'", RelativeLayout.class);
    target.informationView = Utils.findRequiredViewAsType(source, R.id.account_onboarding_information, "field 'informationView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.account_onboarding_title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.account_onboarding_subtitle, "field 'subtitleView'", TextView.class);
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.account_onboarding_add, "field 'addButton' and method 'onAddClicked'");
    // castView checks the type separately, so a wrong widget type fails here.
    target.addButton = Utils.castView(view, R.id.account_onboarding_add, "field 'addButton'", Button.class);
    addButtonView = view;
    // The debouncing listener collapses rapid repeated clicks, so a quick double tap calls
    // onAddClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_onboarding_finish, "field 'finishButton' and method 'onFinishClicked'");
    target.finishButton = Utils.castView(view, R.id.account_onboarding_finish, "field 'finishButton'", Button.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.account_onboarding_accounts, "field 'recyclerView'", RecyclerView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.account_onboarding_error_holder, "field 'errorContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.account_onboarding_showall, "field 'showAllButton' and method 'onShowAll'");
    target.showAllButton = Utils.castView(view, R.id.account_onboarding_showall, "field 'showAllButton'", Button.class);
    showAllButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAll(v);
      }
    });
    // error_button binds only a method, so no fragment field is set; its view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.error_button, "method 'tryAgain'");
    errorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryAgain();
      }
    });
  }

  @Override
  public void unbind() {
    AccountOnboardingFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.progressOverlayView = null;
    target.informationView = null;
    target.titleView = null;
    target.subtitleView = null;
    target.addButton = null;
    target.finishButton = null;
    target.recyclerView = null;
    target.errorContainer = null;
    target.showAllButton = null;

    // Each listener holds the fragment, so removing it drops that reference from the old views.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    showAllButtonView.setOnClickListener(null);
    showAllButtonView = null;
    errorButtonView.setOnClickListener(null);
    errorButtonView = null;
  }
}
