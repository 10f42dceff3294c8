package com.bravolio.mail.participant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class ParticipantFragment_ViewBinding implements Unbinder
{
  public ParticipantFragment_ViewBinding(ParticipantFragment target, View source)
  {
    target.username = Utils.findRequiredViewAsType(source, R.id.participant_username, "field 'username'", android.widget.TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.participant_mail, "field 'address'", android.widget.TextView.class);
    target.initialsView = Utils.findRequiredViewAsType(source, R.id.participant_avatar_initials, "field 'initialsView'", android.widget.TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.participant_header_avatar, "field 'avatarView'", android.widget.ImageView.class);
  }
}
