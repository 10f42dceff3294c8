/*
 * ButterKnife binding for BaseAccountEditFragment. The constructor looks up five required views by
 * id and stores them in the fragment's fields. It also wires the delete button to onDelete through
 * a DebouncingOnClickListener, which ignores rapid repeat clicks. A missing view makes Utils
 * throw, naming the field or method from its description string. unbind clears every field plus
 * the delete listener, and fails with IllegalStateException if it is called a second time.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class BaseAccountEditFragment_ViewBinding implements Unbinder {
    private View deleteView;

    private BaseAccountEditFragment target;

    public BaseAccountEditFragment_ViewBinding(final BaseAccountEditFragment target, View source) {
        this.target = target;
        target.contentView = Utils.findRequiredViewAsType(source, R.id.account_edit_content, "field 'contentView'", ViewGroup.class);
        target.progressView = Utils.findRequiredView(source, R.id.account_progress, "field 'progressView'");
        target.initialsView = Utils.findRequiredViewAsType(source, R.id.account_edit_intials, "field 'initialsView'", TextView.class);
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.account_edit_avatar, "field 'avatarView'", ImageView.class);
        target.inputHolder = Utils.findRequiredViewAsType(source, R.id.account_input_holder, "field 'inputHolder'", ViewGroup.class);
        View view;
        // The view is kept in deleteView so unbind can remove its click listener later.
        view = Utils.findRequiredView(source, R.id.account_delete, "method 'onDelete'");
        this.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onDelete(clicked);
          }
        });
    }

    @Override
    public void unbind() {
        BaseAccountEditFragment target = this.target;
        // The target is cleared at the start, so a second unbind call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.contentView = null;
        target.progressView = null;
        target.initialsView = null;
        target.avatarView = null;
        target.inputHolder = null;
        // Removing the listener stops later clicks from reaching a fragment whose views have been
        // released.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
