/*
 * Looks up the six contact row views by id and assigns them to the holder's fields; unbind clears
 * those fields again and may run only once.
 */
package com.bravolio.mail.compose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class AutocompleteViewHolder_ViewBinding implements Unbinder {

    private AutocompleteViewHolder target;

    public AutocompleteViewHolder_ViewBinding(AutocompleteViewHolder target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the field when the view is missing or of
        // the wrong type.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'nameView'", TextView.class);
        target.mailView = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'mailView'", TextView.class);
        target.selectedView = Utils.findRequiredViewAsType(source, R.id.contact_selected, "field 'selectedView'", ImageView.class);
        target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.contact_avatar_container, "field 'avatarContainer'", FrameLayout.class);
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.contact_avatar_image, "field 'avatarView'", ImageView.class);
        target.initialsView = Utils.findRequiredViewAsType(source, R.id.contact_avatar_initials, "field 'initialsView'", TextView.class);
    }

    @Override
    public void unbind() {
        AutocompleteViewHolder target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.nameView = null;
        target.mailView = null;
        target.selectedView = null;
        target.avatarContainer = null;
        target.avatarView = null;
        target.initialsView = null;
    }
}
