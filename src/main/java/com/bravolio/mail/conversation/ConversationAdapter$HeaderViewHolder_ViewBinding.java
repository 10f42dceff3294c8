/*
 * Binds the header holder's subject and flag views from the source view by id. The binding keeps
 * the holder so that unbind can null those fields again. A second unbind throws because the target
 * is already cleared.
 */
package com.bravolio.mail.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class ConversationAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.HeaderViewHolder target;

  public ConversationAdapter$HeaderViewHolder_ViewBinding(ConversationAdapter.HeaderViewHolder target, View source) {
    this.target = target;
    target.subjectView = Utils.findRequiredViewAsType(source, R.id.conversation_subject, "field 'subjectView'", TextView.class);
    target.flagView = Utils.findRequiredViewAsType(source, R.id.item_flag, "field 'flagView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConversationAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.subjectView = null;
    target.flagView = null;
  }
}
