/*
 * Binds one attachment row in the compose screen: file name, formatted size, a type icon or
 * rounded image thumbnail, and a clear button. The ComposeView setters carry these fields:
 * setComposeType stores the row position that a clear click reports to the AutocompleteListener,
 * setFolderId shows a byte count and setRecipient the name. Image attachments load asynchronously
 * through Picasso into a Target kept in a field and cancelled when the row is bound again.
 */
package com.bravolio.mail.compose;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mobile.oxmail.R;

import app.image.RoundedCornersTransform;
import app.util.FileTypes;
import app.util.FileUtils;

import java.io.File;

public class AttachmentViewHolder extends RecyclerView.ViewHolder implements ComposeView {

    @BindView(R.id.name)
    TextView fileNameView;

    @BindView(R.id.attachment_size)
    TextView fileSizeView;

    @BindView(R.id.attachment_icon)
    ImageView typeIcon;

    @BindView(R.id.attachment_action_icon)
    ImageView closeIcon;

    RoundedCornersTransform roundedTransform;
    /**
     * Held strongly because Picasso keeps only weak references to Targets; each callback clears it
     * once a load ends.
     */
    private com.squareup.picasso.Target imageTarget;
    AutocompleteListener listener;
    Context context;
    int position;
    View rootView;

    public AttachmentViewHolder(View view, AutocompleteListener autocompleteListener, Context context) {
        super(view);
        // Must come first, since closeIcon stays null until the views are bound.
        ButterKnife.bind(this, view);
        closeIcon.setImageResource(R.drawable.ic_attachment_clear);
        this.rootView = view;
        this.listener = autocompleteListener;
        this.context = context;
        initRoundedTransform(context);
    }

    private void initRoundedTransform(Context context) {
        Resources res = context.getResources();
        int radius = res.getDimensionPixelSize(R.dimen.attachment_item_radius);
        roundedTransform = new RoundedCornersTransform(context, radius);
    }

    @Override
    public void setComposeType(int type) {
        position = type;
    }

    @Override
    public void setFolderId(long size) {
        String fileSize = FileUtils.formatFileSize(size, rootView.getContext());
        fileSizeView.setText(fileSize);
    }

    @Override
    public void setAttachmentFile(MailAttachmentDto data, File file) {
        String type = data.getContentType();
        // The content type must be non-null; any type containing "image/" gets a thumbnail.
        if (type.contains("image/")) {
            // Cancelling the earlier request stops a late bitmap from a previous binding landing
            // on a recycled row.
            if (imageTarget != null) {
                com.squareup.picasso.Picasso.with(context).cancelRequest(imageTarget);
            }
            imageTarget = new com.squareup.picasso.Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                    typeIcon.setVisibility(ImageView.VISIBLE);
                    typeIcon.setImageBitmap(bitmap);
                    imageTarget = null;
                }

                @Override public void onBitmapFailed(Drawable errorDrawable) {
                    // A failed load falls back to the file-type icon.
                    typeIcon.setImageResource(FileTypes.getFileIcon(data));
                    typeIcon.setVisibility(ImageView.VISIBLE);
                    imageTarget = null;
                }

                @Override public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // Both sides use the item height dimension, so the thumbnail is square and centerCrop
            // fills it.
            int width = (int) context.getResources().getDimension(R.dimen.height_attachment_item);
            int height = (int) context.getResources().getDimension(R.dimen.height_attachment_item);

            // Hidden, though still taking layout space, until a callback shows it.
            typeIcon.setVisibility(ImageView.INVISIBLE);
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context).load(file);
            request.resize(width, height);
            request.centerCrop();
            request.transform(roundedTransform);
            request.into(imageTarget);
        } else {
            // Non-image rows cancel any pending thumbnail so it cannot overwrite the type icon.
            if (imageTarget != null) {
                com.squareup.picasso.Picasso.with(context).cancelRequest(imageTarget);
                imageTarget = null;
            }
            int typeIconId = FileTypes.getFileIcon(data);
            typeIcon.setImageResource(typeIconId);
            typeIcon.setVisibility(ImageView.VISIBLE);
        }
    }

    @Override
    public void setRecipient(String recipient) {
        fileNameView.setText(recipient);
    }

    @OnClick(R.id.attachment_action_icon)
    public void onAttachmentClearClick() {
        // position is the value setComposeType last stored.
        listener.onItemRemoved(position);
    }


}
