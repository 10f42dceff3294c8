/*
 * Looks up four views in an inflated participant layout and stores them in ParticipantFragment's
 * bound fields. unbind sets those fields back to null. findRequiredViewAsType fails when an id is
 * missing or the view has the wrong type, and the quoted field name is used in that error message.
 */
package com.bravolio.mail.participant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class ParticipantFragment_ViewBinding implements Unbinder
{
  private ParticipantFragment target;

  public ParticipantFragment_ViewBinding(ParticipantFragment target, View source)
  {
    this.target = target;
    target.username = Utils.findRequiredViewAsType(source, R.id.participant_username, "field 'username'", android.widget.TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.participant_mail, "field 'address'", android.widget.TextView.class);
    target.initialsView = Utils.findRequiredViewAsType(source, R.id.participant_avatar_initials, "field 'initialsView'", android.widget.TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.participant_header_avatar, "field 'avatarView'", android.widget.ImageView.class);
  }

  @Override
  public void unbind() {
    ParticipantFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.username = null;
    target.address = null;
    target.initialsView = null;
    target.avatarView = null;
  }
}
