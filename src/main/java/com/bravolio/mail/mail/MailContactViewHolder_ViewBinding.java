/*
 * Fills the one ButterKnife-bound title field of MailContactViewHolder and clears it on unbind.
 */
package com.bravolio.mail.mail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class MailContactViewHolder_ViewBinding implements Unbinder {

    private MailContactViewHolder target;

    public MailContactViewHolder_ViewBinding(MailContactViewHolder foObject, View source) {
        this.target = foObject;
        // Throws when contact_title is missing from the row view or is not a TextView.
        foObject.titleView = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'titleView'", TextView.class);
    }

    @Override
    public void unbind() {
        MailContactViewHolder target = this.target;
        // unbind succeeds only once. A repeat call throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleView = null;
    }
}
