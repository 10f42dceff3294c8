package com.bravolio.mail.compose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.bravolio.mobile.oxmail.R;

public class AutocompleteViewHolder_ViewBinding implements Unbinder {

    public AutocompleteViewHolder_ViewBinding(AutocompleteViewHolder target, View source) {
        target.nameView = c_2.d(source, R.id.contact_title, "field 'nameView'", TextView.class);
        target.mailView = c_2.d(source, R.id.contact_text, "field 'mailView'", TextView.class);
        target.selectedView = c_2.d(source, R.id.contact_selected, "field 'selectedView'", ImageView.class);
        target.avatarContainer = c_2.d(source, R.id.contact_avatar_container, "field 'avatarContainer'", FrameLayout.class);
        target.avatarView = c_2.d(source, R.id.contact_avatar_image, "field 'avatarView'", ImageView.class);
        target.initialsView = c_2.d(source, R.id.contact_avatar_initials, "field 'initialsView'", TextView.class);
    }

}
