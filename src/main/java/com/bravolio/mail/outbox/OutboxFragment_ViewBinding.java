package com.bravolio.mail.outbox;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bravolio.mobile.oxmail.R;

/**
 * Assigns the three view fields of OutboxFragment and wires the R.id.compose view to startCompose.
 * viewCompose keeps a reference to that view.
 */
public class OutboxFragment_ViewBinding implements Unbinder {
  private View viewCompose;

  public OutboxFragment_ViewBinding(final OutboxFragment target, View source) {
    View view;
    target.recyclerView = butterknife.b.c_2.d(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noMailsErrorView = butterknife.b.c_2.d(source, R.id.error_container_no_mails, "field 'noMailsErrorView'", RelativeLayout.class);
    target.progressView = butterknife.b.c_2.d(source, R.id.progress_container, "field 'progressView'", RelativeLayout.class);
    view = butterknife.b.c_2.c(source, R.id.compose, "method 'startCompose'");
    viewCompose = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        // startCompose is package-private, so this class in the same package can call it.
        target.startCompose();
      }
    });
  }
}
