/*
 * Binds OutboxFragment's three views and its compose click, and clears them again on unbind. Each
 * lookup requires the view to exist with the expected type, so a layout without one fails at
 * construction. The compose view is kept so unbind can remove its listener.
 */
package com.bravolio.mail.outbox;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class OutboxFragment_ViewBinding implements Unbinder {
  private View viewCompose;

  private OutboxFragment target;

  public OutboxFragment_ViewBinding(final OutboxFragment target, View source) {
    this.target = target;
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noMailsErrorView = Utils.findRequiredViewAsType(source, R.id.error_container_no_mails, "field 'noMailsErrorView'", RelativeLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.compose, "method 'startCompose'");
    viewCompose = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens one compose screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startCompose();
      }
    });
  }

  @Override
  public void unbind() {
    OutboxFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.noMailsErrorView = null;
    target.progressView = null;

    // Removing the listener drops the listener's reference to the fragment, and the kept view
    // reference is then cleared as well.
    viewCompose.setOnClickListener(null);
    viewCompose = null;
  }
}
