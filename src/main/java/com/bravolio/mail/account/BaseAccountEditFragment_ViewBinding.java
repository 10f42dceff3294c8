package com.bravolio.mail.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.bravolio.mobile.oxmail.R;

/**
 * Binds the base fragment's views and forwards clicks on the delete control to onDelete.
 */
public class BaseAccountEditFragment_ViewBinding implements Unbinder {
    private View deleteView;

    public BaseAccountEditFragment_ViewBinding(final BaseAccountEditFragment target, View source) {
        // Each string argument names the field or method that the id is bound for.
        target.contentView = c_2.d(source, R.id.account_edit_content, "field 'contentView'", ViewGroup.class);
        target.progressView = c_2.c(source, R.id.account_progress, "field 'progressView'");
        target.initialsView = c_2.d(source, R.id.account_edit_intials, "field 'initialsView'", TextView.class);
        target.avatarView = c_2.d(source, R.id.account_edit_avatar, "field 'avatarView'", ImageView.class);
        target.inputHolder = c_2.d(source, R.id.account_input_holder, "field 'inputHolder'", ViewGroup.class);
        View view;
        // The click listener only forwards the clicked view to target.onDelete.
        view = c_2.c(source, R.id.account_delete, "method 'onDelete'");
        this.deleteView = view;
        view.setOnClickListener(new b_2() {
          @Override
          public void a(View clicked) {
            target.onDelete(clicked);
          }
        });
    }
}
