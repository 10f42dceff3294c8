/*
 * Binds one contact suggestion row: name, address, selection mark, and an avatar image or
 * initials. Text setters run first, and the highlight methods then restyle the text already in the
 * view, bolding matched ranges. bindAvatar loads an image through the Picasso instance from
 * ViewDependencies into a field-held Target, skips reloading the same key and cancels the earlier
 * request when the key changes.
 */
package com.bravolio.mail.compose;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.mail.base.BaseItemViewHolder;
import com.bravolio.mobile.oxmail.R;

import app.text.title.TitleCaser;

import com.squareup.picasso.ContactAvatarRequestHandler;
import com.squareup.picasso.Target;

import java.util.List;
import java.util.Objects;

public class AutocompleteViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.contact_title)
    TextView nameView;

    @BindView(R.id.contact_text)
    TextView mailView;

    @BindView(R.id.contact_selected)
    ImageView selectedView;

    @BindView(R.id.contact_avatar_container)
    FrameLayout avatarContainer;

    @BindView(R.id.contact_avatar_image)
    ImageView avatarView;

    @BindView(R.id.contact_avatar_initials)
    TextView initialsView;

    com.squareup.picasso.Picasso picasso;
    Target avatarTarget;
    String avatarKey;
    /**
     * Passed to TitleCaser.capitalize on every setInitials call.
     */
    StringBuffer buffer = new StringBuffer();
    TitleCaser initialsGenerator;

    public AutocompleteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        BaseItemViewHolder.ViewDependencies deps = new BaseItemViewHolder.ViewDependencies();
        picasso = deps.getPicasso();
        initialsGenerator = deps.getInitialsGenerator();
    }

    private StyleSpan boldSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    private StyleSpan normalSpan() {
        return new StyleSpan(Typeface.NORMAL);
    }

    public void setInitials(String text) {
        // Shows the avatar container, the same container a loaded avatar image uses.
        avatarContainer.setVisibility(View.VISIBLE);
        String initials = initialsGenerator.capitalize(buffer, text);
        initialsView.setText(initials);
    }

    public void setName(String name) {
        nameView.setText(name);
        nameView.setVisibility(View.VISIBLE);
    }

    public void applyMailHighlights(List<ContactEntry.MatchRange> highlights) {
        String mail = mailView.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(mail);
        // The normal span over the whole text goes down first so the bold matches stand out
        // against it.
        spannable.setSpan(normalSpan(), 0, mail.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        for (ContactEntry.MatchRange match : highlights) {
            spannable.setSpan(boldSpan(), match.start, match.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mailView.setText(spannable);
    }

    /**
     * Same as applyMailHighlights, but reads the text that setName already put in the view.
     */
    public void applyNameHighlights(List<ContactEntry.MatchRange> highlights) {
        String name = nameView.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(name);
        spannable.setSpan(normalSpan(), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        for (ContactEntry.MatchRange match : highlights) {
            spannable.setSpan(boldSpan(), match.start, match.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        nameView.setText(spannable);
    }

    public void setMail(String contactMail) {
        mailView.setText(contactMail);
    }

    public void setSelected(boolean selected) {
        selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public View getRootView() {
        return itemView;
    }

    public void bindAvatar(String avatarKey) {
        // Objects.equals treats two nulls as equal; the key is stored even if the load later
        // fails, so a repeat call with that key does nothing.
        if (Objects.equals(this.avatarKey, avatarKey)) return;
        if (avatarTarget != null) {
            picasso.cancelRequest(avatarTarget);
        }
        this.avatarKey = avatarKey;
        // Held in a field because Picasso keeps Targets only weakly; each callback clears it when
        // the load ends.
        avatarTarget = new Target() {
            @Override
            public void onBitmapFailed(Drawable placeHolderDrawable) {
                avatarTarget = null;
            }

            @Override public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                // An empty-avatar bitmap leaves the avatar image invisible.
                if (!ContactAvatarRequestHandler.isEmptyAvatar(bitmap)) {
                    avatarContainer.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setImageBitmap(bitmap);
                }
                avatarTarget = null;
            }

            @Override public void onPrepareLoad(Drawable errorDrawable) {
            }
        };
        // Hidden while loading so the image of a previously bound contact does not show.
        avatarView.setVisibility(View.INVISIBLE);
        picasso.load(avatarKey)
            .into(avatarTarget);
    }
}
