package com.bravolio.mail.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.bravolio.mobile.oxmail.R;

public class ConversationAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Assigns the header's subject and flag views from the ids in source; HeaderViewHolder uses both
   * right after ButterKnife.bind.
   */
  public ConversationAdapter$HeaderViewHolder_ViewBinding(ConversationAdapter.HeaderViewHolder target, View source) {
    target.subjectView = c_2.d(source, R.id.conversation_subject, "field 'subjectView'", TextView.class);
    target.flagView = c_2.d(source, R.id.item_flag, "field 'flagView'", ImageView.class);
  }
}
