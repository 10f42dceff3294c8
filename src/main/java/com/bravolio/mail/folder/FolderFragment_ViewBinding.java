/*
 * Connects FolderFragment to its layout. The constructor looks up each bound view by id and
 * assigns it to the fragment's field. It also wires the error and compose views to tryAgain and
 * startCompose through debounced click listeners. unbind reverses this by nulling the fields and
 * removing the listeners, and it may run only once.
 */
package com.bravolio.mail.folder;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class FolderFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can remove the listeners set on these views.
   */
  private View tryAgainView;

  private View composeButtonView;

    private FolderFragment target;

public FolderFragment_ViewBinding(final FolderFragment target, View source) {
    this.target = target;
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.error_container_load, "field 'loadingErrorView'", RelativeLayout.class);
    target.noMailsErrorView = Utils.findRequiredViewAsType(source, R.id.error_container_no_mails, "field 'noMailsErrorView'", RelativeLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.folder_progress_container, "field 'progressView'", RelativeLayout.class);
    target.filterProgressView = Utils.findRequiredView(source, R.id.folder_progress_filter, "field 'filterProgressView'");
    target.implicitRefreshProgressBar = Utils.findRequiredViewAsType(source, R.id.folder_refresh_progress_item, "field 'implicitRefreshProgressBar'", ProgressBar.class);
    // One lookup serves both the field and the click method, so the description names both;
    // findRequiredView throws when the view is missing.
    view = Utils.findRequiredView(source, R.id.error_button, "field 'tryAgainButton' and method 'tryAgain'");
    target.tryAgainButton = Utils.castView(view, R.id.error_button, "field 'tryAgainButton'", Button.class);
    tryAgainView = view;
    tryAgainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.compose, "field 'composeView' and method 'startCompose'");
    target.composeView = view;
    composeButtonView = view;
    composeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startCompose();
      }
    });
  }

  @Override
  public void unbind() {
    FolderFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingErrorView = null;
    target.noMailsErrorView = null;
    target.progressView = null;
    target.filterProgressView = null;
    target.implicitRefreshProgressBar = null;
    target.tryAgainButton = null;
    target.composeView = null;

    // Removing the listeners stops the views from calling back into the fragment.
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    composeButtonView.setOnClickListener(null);
    composeButtonView = null;
  }
}
