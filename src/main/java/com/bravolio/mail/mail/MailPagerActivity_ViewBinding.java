/*
 * Binds the pager screen's views into MailPagerActivity and attaches click handlers to the
 * bottom-bar buttons the layout contains. Every lookup here is optional: a missing view leaves its
 * field null instead of failing. castView and findOptionalViewAsType throw only when a view exists
 * with the wrong type. The buttons that were found are kept in fields next to the target.
 */
package com.bravolio.mail.mail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mail.activity.BackActivity_ViewBinding;
import com.bravolio.mobile.oxmail.R;

public class MailPagerActivity_ViewBinding extends BackActivity_ViewBinding {
  private MailPagerActivity target;

  private View replyAllView;

  private View forwardView;

  private View replyView;

  public MailPagerActivity_ViewBinding(MailPagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pagerProgress = source.findViewById(R.id.pager_progress);
    // Returns null instead of throwing when the layout has no pager.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.bottomBar = source.findViewById(R.id.bottom_bar);
    view = source.findViewById(R.id.bottom_bar_reply_all);
    target.replyAll = Utils.castView(view, R.id.bottom_bar_reply_all, "field 'replyAll'", RelativeLayout.class);
    if (view != null) {
      replyAllView = view;
      // Each button calls the matching package-private start method, which reads the current page
      // from the pager.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.startReplyAll();
        }
      });
    }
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
  }

}
