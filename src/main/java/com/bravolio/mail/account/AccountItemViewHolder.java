/*
 * A row of the account list that implements AccountFormView, so a presenter can set its address,
 * type, initials and avatar. The constructor binds the views and then injects the Picasso loader
 * and the TitleCaser, so every field is set before any setter runs. Avatar images load through
 * Picasso into avatarView. Initials are drawn over a colored drawable from AccountViewHelper.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.ServiceLocator;
import app.text.title.TitleCaser;
import com.bravolio.mail.model.mapper.AccountViewHelper;
import com.bravolio.mobile.oxmail.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.inject.Inject;

public class AccountItemViewHolder extends RecyclerView.ViewHolder implements AccountFormView {
    @BindView(R.id.account_address)
    TextView addressView;

    @BindView(R.id.account_type)
    TextView typeView;

    @BindView(R.id.account_icon_initials)
    TextView initialsView;

    @BindView(R.id.account_icon)
    ImageView avatarView;

    @Inject
    Picasso imageLoader;

    @Inject
    TitleCaser avatarPalette;

    /**
     * One buffer per holder, passed to capitalize on every setValue and reused each time the
     * holder is bound again.
     */
    StringBuffer initialsBuffer = new StringBuffer();

    public AccountItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        ServiceLocator.getInstance().injectAccountItemViewHolder(this);
    }

    @Override
    public void setText(String address) {

        this.addressView.setText(address);
    }

    @Override
    public void setHint(String type) {
        this.typeView.setText(type);
    }

    @Override
    public void setEnabled(boolean enabled) {
        itemView.setEnabled(enabled);
    }

    @Override
    public void hideProgress() {
        // Cancels any pending Picasso load into avatarView, so an image requested for an earlier
        // bind does not arrive later.
        imageLoader.cancelRequest(avatarView);
    }

    @Override
    public void hideAvatar() {
        avatarView.setVisibility(View.GONE);
    }

    @Override
    public void setValue(String name, int color) {
        String initials = avatarPalette.capitalize(initialsBuffer, name);
        initialsView.setText(initials);
        initialsView.setBackground(AccountViewHelper.getAvatarDrawable(color));
    }

    @Override
    public void clearValue() {
        // Going through Picasso also replaces any load still pending for the same view.
        imageLoader
                .load(R.drawable.profile_placeholder)
                .into(avatarView);
    }

    @Override
    public void showAvatar() {
        avatarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadAvatar(String url) {
        // Load avatar image
        RequestCreator request = imageLoader.load(url);
        // The placeholder shows until the image at url has loaded.
        request.placeholder(R.drawable.profile_placeholder);
        request.into(avatarView);
    }
}
