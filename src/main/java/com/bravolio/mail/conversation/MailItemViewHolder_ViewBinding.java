/*
 * Connects the forward, reply, reply-all and retry buttons of a MailItemViewHolder row to its
 * startForward, startReply, startReplyAll and tryAgain. Each view is looked up by id and may be
 * missing from the layout, matching @Optional on those methods; a missing view is skipped and its
 * field stays null. DebouncingOnClickListener drops rapid repeated clicks.
 */
package com.bravolio.mail.conversation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravolio.mail.base.BaseItemViewHolder_ViewBinding;
import com.bravolio.mobile.oxmail.R;

public class MailItemViewHolder_ViewBinding extends BaseItemViewHolder_ViewBinding {
  private View forwardButton;
  private View replyButton;
  private View replyAllButton;
  private View retryButton;

  public MailItemViewHolder_ViewBinding(final MailItemViewHolder target, View source) {
    // The base binding runs first so the inherited views are bound before these listeners are
    // attached.
    super(target, source);

    View forward = source.findViewById(R.id.forward);
    if (forward != null) {
      forwardButton = forward;
      forward.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.startForward();
        }
      });
    }
    View reply = source.findViewById(R.id.reply);
    if (reply != null) {
      replyButton = reply;
      reply.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.startReply();
        }
      });
    }
    View replyAll = source.findViewById(R.id.reply_all);
    if (replyAll != null) {
      replyAllButton = replyAll;
      replyAll.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.startReplyAll();
        }
      });
    }
    View retry = source.findViewById(R.id.mail_body_error_retry);
    if (retry != null) {
      retryButton = retry;
      retry.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.tryAgain();
        }
      });
    }
  }
}
