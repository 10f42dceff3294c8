package com.bravolio.mail.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.b.c_2;

public class FolderViewHolder_ViewBinding implements Unbinder {
    public FolderViewHolder_ViewBinding(FolderViewHolder target, View source) {
        target.icon = c_2.d(source, R.id.icon, "field 'icon'", ImageView.class);
        target.name = c_2.d(source, com.bravolio.mobile.oxmail.R.id.name, "field 'name'", TextView.class);
    }
}
